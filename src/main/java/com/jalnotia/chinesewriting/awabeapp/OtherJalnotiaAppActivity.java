/*
 * Builds a list whose adapter reads DefJalnotiaApp.appList directly. Entries appear in that list's
 * order, and the screen shows whatever the list holds when it opens. Rows use the platform
 * two-line layout, and a tap hands the row's package to UtilFunction.gotoAppMarket.
 */
package com.jalnotia.chinesewriting.awabeapp;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnotia.chinesewriting.R;

/**
 * Lists the publisher's other apps (DefJalnotiaApp.appList) by name and description; a tap opens
 * the app's store page.
 */
public class OtherJalnotiaAppActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_app);
		ListView listApp = findViewById(R.id.listApp);
		listApp.setAdapter(new ArrayAdapter<AppEntry>(this, android.R.layout.simple_list_item_2,
				android.R.id.text1, DefJalnotiaApp.appList) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// super.getView inflates or reuses the two-line row and puts the entry's toString
				// into text1; the next two lines overwrite both lines with the name and the
				// description.
				View view = super.getView(position, convertView, parent);
				((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getName());
				((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).getDes());
				return view;
			}
		});
		// getItemAtPosition returns the adapter's AppEntry, so the cast holds.
		listApp.setOnItemClickListener((parent, view, position, id) -> UtilFunction.gotoAppMarket(this,
				((AppEntry) parent.getItemAtPosition(position)).getStrpackage()));
	}
}
