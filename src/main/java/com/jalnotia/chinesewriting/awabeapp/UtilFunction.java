/*
 * Static helpers over Android intents and system services: they check whether a package is
 * installed or the device is online, and start the store page, the share chooser, a feedback mail
 * or the other-apps screen. gotoAppMarket is the shared route to the store, used by
 * startComboTranslate and by the awabeapp activities with a package name.
 */
package com.jalnotia.chinesewriting.awabeapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.jalnotia.chinesewriting.R;

public class UtilFunction {

	public static boolean isAppInstall(Context context, String packageName) {
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed, and
			// that becomes false.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isOnline(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service and no active network both count as offline.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * The store page of the publisher's translation app.
	 */
	public static void startComboTranslate(Context context) {
		gotoAppMarket(context, context.getString(R.string.package_translate));
	}

	public static void startOtherJalnotiaAppActivity(Context context) {
		context.startActivity(new Intent(context, OtherJalnotiaAppActivity.class));
	}

	public static void share(Context context, String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// createChooser makes the system ask for the target app each time, under the share_via
		// title.
		context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_via)));
	}

	/**
	 * The store app's page of packageName, or the store's web page where no store app is installed.
	 */
	public static void gotoAppMarket(Context context, String packageName) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException e) {
			context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
		}
	}

	public static void sendFeedback(Context context, String subject, String email) {
		// ACTION_SENDTO with a mailto: Uri limits the targets to mail apps; the address is used as
		// given.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		context.startActivity(Intent.createChooser(intent, context.getString(R.string.send_feedback)));
	}
}
