package com.jalnotia.chinesewriting.awabeapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnotia.chinesewriting.R;

/**
 * Asks for a rating. A plain AppCompatActivity, so that closing it runs no close path of its own.
 */
public class RatingJalnotiaAppActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rating_app);
		findViewById(R.id.btnRateNow).setOnClickListener(v -> {
			ReferenceControl.setRatedApp(this, true);
			UtilFunction.gotoAppMarket(this, getPackageName());
			finish();
		});
		findViewById(R.id.btnLater).setOnClickListener(v -> finish());
	}
}
