/*
 * Holds shared constants for this package, a static list of AppEntry objects, and the rule that
 * decides whether the rating prompt is skipped, based on the rated flag and ads counter kept by
 * ReferenceControl.
 */
package com.jalnotia.chinesewriting.awabeapp;

import android.content.Context;

import java.util.ArrayList;

public class DefJalnotiaApp {
	public static final int RST_CODE_OK = 200;
	public static final int RST_CODE_FAIL = 1;
	public static final int RST_CODE_CANCEL = 2;
	public static final int RST_CODE_FAIL_SDCARD = 300;
	public static final int RST_CODE_NO_SDCARD = 3;

	public static final String SDCARD_FOLDER = "com.jalnotia";

	public static final int MESS_ID_HOME_COPY_JALNOTIA_APP_DB = 1;

	public static final int MESS_ID_GET_LIST_APP_JALNOTIA = 0;

	public static final String URL_ICON_APP = "http://203.0.113.10/dataexample/app/otherapp/icon/";
	public static final String TYPE_IMAGE_ICON_APP = ".png";

	public static final int NUM_ADS_APP_TO_RATING = 3;
	public static final int NUM_ADS_APP_TO_RATING_MAX = 4;

	public static ArrayList<AppEntry> appList = new ArrayList<AppEntry>();

	/**
	 * Returns false only when the app is not yet rated and the ads counter is exactly 4, since
	 * counts up to 3 and counts above 4 both skip; for example a count of 3 gives true and 4 gives
	 * false.
	 */
	public static Boolean isSkipRatingApp(Context context) {
		if (ReferenceControl.isRatedApp(context)
				|| ReferenceControl.getNumAdsApp(context) <= NUM_ADS_APP_TO_RATING
				|| ReferenceControl.getNumAdsApp(context) > NUM_ADS_APP_TO_RATING_MAX) {
			return true;
		}
		return false;
	}

}
