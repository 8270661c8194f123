package com.jalnotia.chinesewriting.awabeapp;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnotia.chinesewriting.R;

/**
 * Promotes the app of the extra EXTRA_APP_ENTRY. Each showing is counted: the app's own count, so
 * that the close path passes it next time, and the number of promoted apps shown, which brings
 * the rating screen (DefJalnotiaApp.isSkipRatingApp).
 */
public class AdmodJalnotiaAppActivity extends AppCompatActivity {
	public static final String EXTRA_APP_ENTRY = "EXTRA_APP_ENTRY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_admod_app);
		AppEntry appEntry = getIntent().getParcelableExtra(EXTRA_APP_ENTRY);
		((TextView) findViewById(R.id.txtName)).setText(appEntry.getName());
		((TextView) findViewById(R.id.txtDes)).setText(appEntry.getDes());
		findViewById(R.id.btnInstall).setOnClickListener(
				v -> UtilFunction.gotoAppMarket(this, appEntry.getStrpackage()));

		// Counted once per showing, not again when the screen is recreated.
		if (savedInstanceState == null) {
			ReferenceControl.putIntValue(this, appEntry.getStrpackage(),
					ReferenceControl.getIntValue(this, appEntry.getStrpackage()) + 1);
			ReferenceControl.setNumAdsApp(this, ReferenceControl.getNumAdsApp(this) + 1);
		}
	}
}
