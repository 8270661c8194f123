/*
 * Manages the app's language. The chosen code and display name are stored through
 * ReferenceControl, the device locale supplies a fallback code, and updateLanguage applies the
 * current code to the process locale and resources. setLangCodeFirstOpenApp seeds the stored code
 * from the device on first run. setLanguage maps the stored code to its display name through a
 * string array, and chooseLanguage shows a single-choice dialog that stores both. Nothing here
 * calls updateLanguage after a choice, so a caller must do so for resources to change.
 */
package com.jalnotia.chinesewriting.awabeapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jalnotia.chinesewriting.R;

import java.util.Locale;

public class UtilLanguage {

	/**
	 * Changes the process-wide default Locale as well as this context's resources. The stored
	 * code, or the device code if none, is read as a language tag, so "zh-CN" gives zh with CN.
	 */
	public static void updateLanguage(Context _context) {

		Locale myLocale = Locale.forLanguageTag(getLanguageCode(_context));
		Locale.setDefault(myLocale);
		Configuration config = new Configuration();
		config.locale = myLocale;
		_context.getResources().updateConfiguration(config,
				_context.getResources().getDisplayMetrics());

	}

	public static void setLanguageCodeFrom(Context _context, String _languageCode) {
		ReferenceControl.setLanguageCodeFrom(_context, _languageCode);
	}

	public static void setLanguageCode(Context _context, String _languageCode) {
		ReferenceControl.setLanguageCode(_context, _languageCode);
	}
	
	/**
	 * Falls back to the device code when nothing is stored, so the result is empty only if the
	 * device code is also empty.
	 */
	public static String getLanguageCode(Context _context) {
		String result = ReferenceControl.getLanguageCode(_context);
		if(TextUtils.isEmpty(result)){
			result = UtilLanguage.getLanguageCodeDevice();
		}

		return result;
	}
	
	public static String getLanguageCodeFrom(Context context){
		String result = ReferenceControl.getLanguageCodeFrom(context);
		if(TextUtils.isEmpty(result)){
			result = UtilLanguage.getLanguageCodeDevice();
		}

		return result;
	}
	
	public static boolean isVietnamese(Context _context) {
		String languageCode = getLanguageCode(_context);
		if (languageCode != null && languageCode.equals("vi")) {
			return true;
		}
		return false;
	}

	public static boolean isEnglish(Context _context) {
		String languageCode = getLanguageCode(_context);
		if (languageCode != null && languageCode.equals("en")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Matches only the forms getLanguageCodeDevice builds for China and Taiwan; a plain "zh"
	 * returns false.
	 */
	public static boolean isChinese(Context context){
		String languageCode = getLanguageCode(context);
		if(languageCode != null && (languageCode.equals("zh-CN") || languageCode.equals("zh-TW"))){
			return true;
		}
		return false;
	}

	/**
	 * Returns the default locale's language, adding "-TW" or "-CN" only for those two countries:
	 * zh with country CN gives "zh-CN", while zh with HK gives "zh". An exception before the
	 * language is read leaves an empty string.
	 */
	public static String getLanguageCodeDevice() {

		String localLanguageCode = "";

		try {
			localLanguageCode = Locale.getDefault().getLanguage();
			String country = Locale.getDefault().getCountry();
			if (country.equals("TW") || country.equals("CN")) {
				localLanguageCode += "-" + country;
			}
		} catch (Exception e) {
		}

		// Java's Locale reports Indonesian with the legacy code "in", which is mapped to "id"
		// here.
		if (localLanguageCode.equals("in")) localLanguageCode = "id";

		Log.d("translate", "java.util.Locale.getDefault().getLanguage() = " + localLanguageCode);

		return localLanguageCode;
	}
	
	public static String getLanguage(Context _context) {
		return ReferenceControl.getLanguage(_context);
	}

	/**
	 * Drops the hyphen, so "zh-CN" becomes "zhCN" while "vi" stays "vi".
	 */
	public static String getLangCodeForDb(Context _context) {
		return getLanguageCode(_context).replace("-", "");
	}

	/**
	 * Acts only when no code is stored yet: it stores the device code and then the matching
	 * display name, so later calls do nothing.
	 */
	public static void setLangCodeFirstOpenApp(Context _context) {
		if (!ReferenceControl.getLanguageCode(_context).equals("")) {
			return;
		}

		String localCode = UtilLanguage.getLanguageCodeDevice();

		if (ReferenceControl.getLanguageCode(_context).equals("")) {
			ReferenceControl.setLanguageCode(_context, localCode);
			UtilLanguage.setLanguage(_context);
		}
	}

	/**
	 * Each array entry is "name,code", and an entry with no comma gets an empty code. When several
	 * entries share the stored code, the last one wins. When none matches, the stored display name
	 * is left unchanged.
	 */
	public static void setLanguage(Context _context) {
		String[] languageInfoFull = _context.getResources().getStringArray(
				R.array.language_codes_original);
		String[] language = new String[languageInfoFull.length];
		String[] languageCodes = new String[languageInfoFull.length];

		int defaultLanguage = -1;
		for (int i = 0; i < languageInfoFull.length; ++i) {
			String[] languageInfo = languageInfoFull[i].split(",");
			language[i] = languageInfo[0].trim();
			if (languageInfo.length <= 1) {
				languageCodes[i] = "";
			} else {
				languageCodes[i] = languageInfo[1].trim();
			}
			if (languageCodes[i].equals(ReferenceControl
					.getLanguageCode(_context))) {
				defaultLanguage = i;
			}
		}

		if (defaultLanguage != -1) {
			ReferenceControl.setLanguage(_context, language[defaultLanguage]);
		}
	}

	/**
	 * Reads R.array.LanguageCodes, a different array from the one setLanguage uses, and preselects
	 * the entry whose code equals the stored one, or none when the index stays -1.
	 */
	public static void chooseLanguage(final Context _context,
			final View.OnClickListener onclick, boolean isCancelable) {
		AlertDialog.Builder builder = null;

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			builder = new AlertDialog.Builder(_context);
		} else {
			builder = new AlertDialog.Builder(_context,
					AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		}

		builder.setTitle(R.string.choose_language);

		builder.setCancelable(isCancelable);

		String[] languageInfoFull = _context.getResources().getStringArray(
				R.array.LanguageCodes);
		final String[] language = new String[languageInfoFull.length];
		final String[] languageCodes = new String[languageInfoFull.length];

		int defaultLanguage = -1;
		String currentLanguageCode = ReferenceControl
				.getLanguageCode(_context);
		for (int i = 0; i < languageInfoFull.length; ++i) {
			String[] languageInfo = languageInfoFull[i].split(",");
			language[i] = languageInfo[0].trim();
			if (languageInfo.length == 1) {
				languageCodes[i] = "";
			} else {
				languageCodes[i] = languageInfo[1].trim();
			}

			if (currentLanguageCode.equals(languageCodes[i])) {
				defaultLanguage = i;
			}
		}

		builder.setSingleChoiceItems(language, defaultLanguage,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						ReferenceControl.setLanguageCode(_context,
								languageCodes[which]);

						ReferenceControl.setLanguage(_context,
								language[which]);

						if (onclick != null) {
							onclick.onClick(null);
						}

						dialog.dismiss();
					}
				});

		AlertDialog languageDialog = builder.create();
		languageDialog.show();

		languageDialog.setCanceledOnTouchOutside(true);

	}
}
