package com.jalnotia.chinesewriting.awabeapp;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

public class AdsUtil {

	/**
	 * Puts a banner at the bottom of the screen's content. Pro users get none.
	 */
	public static void addAdMod(Activity activity) {
		if (ReferenceControl.isProActive(activity)) {
			return;
		}
		AdView adView = new AdView(activity);
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(adView);
		adView.loadAd();
	}
}
