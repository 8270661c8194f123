package com.jalnotia.chinesewriting.awabeapp;

/**
 * A request to JalnotiaAppController (its message id, DefJalnotiaApp.MESS_ID_*) and, once done,
 * its result.
 */
public class WebserviceMess {
	private int messId;
	private Object data;

	public int getMessId() {
		return messId;
	}

	public void setMessId(int messId) {
		this.messId = messId;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
