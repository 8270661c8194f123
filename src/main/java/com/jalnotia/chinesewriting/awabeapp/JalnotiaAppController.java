package com.jalnotia.chinesewriting.awabeapp;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

/**
 * Reads the app catalogue (JalnotiaAppDB.getListApp) off the main thread and hands the
 * WebserviceMess holding it to the handler, as the message's obj.
 */
public class JalnotiaAppController extends AsyncTask<Void, Void, WebserviceMess> {
	private final Context context;
	private final Handler handler;
	private final WebserviceMess webserviceMess;

	public JalnotiaAppController(Context context, Handler handler, WebserviceMess webserviceMess) {
		this.context = context.getApplicationContext();
		this.handler = handler;
		this.webserviceMess = webserviceMess;
	}

	@Override
	protected WebserviceMess doInBackground(Void... voids) {
		if (webserviceMess.getMessId() == DefJalnotiaApp.MESS_ID_GET_LIST_APP_JALNOTIA) {
			webserviceMess.setData(new JalnotiaAppDB(context).getListApp());
		}
		return webserviceMess;
	}

	@Override
	protected void onPostExecute(WebserviceMess result) {
		handler.sendMessage(Message.obtain(handler, result.getMessId(), result));
	}
}
