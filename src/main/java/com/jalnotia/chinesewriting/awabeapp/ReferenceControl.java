/*
 * Wraps one private SharedPreferences file, named by MY_REF, that holds language choices, the
 * rating and pro flags, and an ads counter. Each setter writes through an editor and commits
 * synchronously. Each getter supplies a default for an absent key. UtilLanguage and DefJalnotiaApp
 * read and write this state through these static methods.
 */
package com.jalnotia.chinesewriting.awabeapp;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnotia.chinesewriting.R;

public class ReferenceControl {
	private static final String MY_REF = "MY_REF";
	private static final String CODE_LANGUAGE = "CODE_LANGUAGE";
	private static final String CODE_LANGUAGE_FROM = "CODE_LANGUAGE_FROM";

	private static final String LANGUAGE = "LANGUAGE";
	private static final String IS_RATED_APP = "IS_RATED_APP";
	private static final String NUMBER_ADS_APP = "NUMBER_ADS_APP";
	
	private static final String IS_PRO_ACTIVE = "IS_PRO_ACTIVE";

	/**
	 * Generic int access to the same file; a missing key reads as 0.
	 */
	public static int getIntValue(Context context, String KEY) {
		SharedPreferences noteSharedPrefs = context.getSharedPreferences(
				MY_REF, Context.MODE_PRIVATE);
		return noteSharedPrefs.getInt(KEY, 0);
	}

	/**
	 * commit blocks until the value is written, and its boolean result is ignored.
	 */
	public static void putIntValue(Context context, String KEY, int value) {
		SharedPreferences noteSharedPrefs = context.getSharedPreferences(
				MY_REF, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = noteSharedPrefs.edit();
		editor.putInt(KEY, value);
		editor.commit();
	}
	
	public static void setLanguageCode(Context context, String code) {
		SharedPreferences noteSharedPrefs = context.getSharedPreferences(
				MY_REF, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = noteSharedPrefs.edit();
		editor.putString(CODE_LANGUAGE, code);
		editor.commit();
	}

	public static void setLanguageCodeFrom(Context context, String code_from) {
		SharedPreferences noteSharedPrefs = context.getSharedPreferences(
				MY_REF, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = noteSharedPrefs.edit();
		editor.putString(CODE_LANGUAGE_FROM, code_from);
		editor.commit();
	}

	/**
	 * An empty string means no language has been chosen yet; UtilLanguage then falls back to the
	 * device code, and setLangCodeFirstOpenApp fills it in.
	 */
	public static String getLanguageCode(Context context) {
		SharedPreferences noteSharedPrefs = context.getSharedPreferences(
				MY_REF, Context.MODE_PRIVATE);
		return noteSharedPrefs.getString(CODE_LANGUAGE, "");
	}

	/**
	 * Defaults to "en" rather than an empty string, so UtilLanguage's device fallback applies only
	 * when an empty string was stored explicitly.
	 */
	public static String getLanguageCodeFrom(Context context) {
		SharedPreferences noteSharedPrefs = context.getSharedPreferences(
				MY_REF, Context.MODE_PRIVATE);
		return noteSharedPrefs.getString(CODE_LANGUAGE_FROM, "en");
	}
	
	public static void setLanguage(Context context, String language) {
		SharedPreferences noteSharedPrefs = context.getSharedPreferences(
				MY_REF, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = noteSharedPrefs.edit();
		editor.putString(LANGUAGE, language);
		editor.commit();
	}

	/**
	 * Holds a display name, not a code; until one is stored, the language_no_selected resource
	 * text is returned.
	 */
	public static String getLanguage(Context context) {
		SharedPreferences noteSharedPrefs = context.getSharedPreferences(
				MY_REF, Context.MODE_PRIVATE);
		return noteSharedPrefs.getString(LANGUAGE, context.getResources().getString(R.string.language_no_selected));
	}
	
	public static void setRatedApp(Context context, Boolean isRated){
		SharedPreferences noteSharedPrefs = context.getSharedPreferences(
				MY_REF, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = noteSharedPrefs.edit();
		editor.putBoolean(IS_RATED_APP, isRated);
		editor.commit();
	}
	
	/**
	 * Read by isSkipRatingApp; a true value skips the rating prompt whatever the ads count.
	 */
	public static Boolean isRatedApp(Context context){
		SharedPreferences noteSharedPrefs = context.getSharedPreferences(
				MY_REF, Context.MODE_PRIVATE);
		
		return noteSharedPrefs.getBoolean(IS_RATED_APP, false);
	}
	
	/**
	 * Starts at 0. DefJalnotiaApp.isSkipRatingApp compares this counter against 3 and 4.
	 */
	public static int getNumAdsApp(Context context){
		SharedPreferences noteSharedPrefs = context.getSharedPreferences(
				MY_REF, Context.MODE_PRIVATE);
		return noteSharedPrefs.getInt(NUMBER_ADS_APP, 0);
	}
	
	/**
	 * Goes through putIntValue, so the value lands in the same preferences file under
	 * NUMBER_ADS_APP.
	 */
	public static void setNumAdsApp(Context context, int value){
		putIntValue(context, NUMBER_ADS_APP, value);
	}
	
	public static void setProActive(Context context, boolean isActive){
		SharedPreferences noteSharedPrefs = context.getSharedPreferences(
				MY_REF, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = noteSharedPrefs.edit();
		editor.putBoolean(IS_PRO_ACTIVE, isActive);
		editor.commit();
	}
	
	/**
	 * False until setProActive stores true.
	 */
	public static boolean isProActive(Context context){
		SharedPreferences sharedPref = context.getSharedPreferences(MY_REF, Context.MODE_PRIVATE);
		return sharedPref.getBoolean(IS_PRO_ACTIVE, false);
	}
}
