/*
 * Reads the app catalogue from an SQLite file in the package's storage folder and turns its rows
 * into AppEntry objects. The constructor locates the file once. getListApp opens it through
 * getWritableDatabase, queries it, closes it, and returns apps not yet installed ahead of
 * installed ones, leaving out this app itself. Any failure along the way yields an empty or
 * partial list rather than an exception.
 */
package com.jalnotia.chinesewriting.awabeapp;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalnotia.chinesewriting.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class JalnotiaAppDB {
	/**
	 * Set only when the constructor found an existing database file; otherwise it stays null,
	 * which makes every query return an empty list.
	 */
	protected String filePath;
	protected Context context;

	protected SQLiteDatabase sqlLiteDB = null;

	public JalnotiaAppDB(Context _context) {
		context = _context;
		// requires at least 5 MB of free space
		File dbFolderPath = UtilStorage.getStorageDirByMinFreeSpace(_context,
				DefJalnotiaApp.SDCARD_FOLDER, 5242880L,
				true);
		if (dbFolderPath != null) {
			File dbFilePath = new File(dbFolderPath,
					_context.getString(R.string.sdcard_jalnotia_db_new));
			if (dbFilePath.exists()) {
				filePath = dbFilePath.getAbsolutePath();
			}
		}
	}

	/**
	 * Returns null instead of throwing when the path is unset, the file has gone, or opening
	 * fails; callers must check the result and close it.
	 */
	private SQLiteDatabase getWritableDatabase() {
		if (filePath == null) {
			return null;
		}
		// check the db file exists
		File dbFile = new File(filePath);
		try {
			if (!dbFile.exists()) {
				return null;
			}
		} catch (Exception e) {
			return null;
		}

		SQLiteDatabase db = null;
		synchronized (context.getString(R.string.sdcard_jalnotia_db_new)) {
			try {
				db = SQLiteDatabase.openDatabase(filePath, null,
						SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			} catch (Exception e) {
			}
		}
		return db;
	}

	public ArrayList<AppEntry> getListApp() {
		ArrayList<AppEntry> resultsReturn = new ArrayList<AppEntry>();
		ArrayList<AppEntry> resultsInstall = new ArrayList<AppEntry>();

		SQLiteDatabase db = getWritableDatabase();
		if (db == null) {
			return resultsReturn;
		}

		Cursor cursor = null;
		String sqlQueryVI = String.format(Locale.ENGLISH,
				"SELECT * FROM app order by weight asc");

		// Vietnamese users see every row; others see only rows whose is_global column is '1'. Both
		// queries keep weight order.
		String sqlQueryOther = String.format(Locale.ENGLISH,
				"SELECT * FROM app WHERE is_global = '1' order by weight asc");
		synchronized (context.getString(R.string.sdcard_jalnotia_db_new)) {
			try {
				if (UtilLanguage.isVietnamese(context)) {
					cursor = db.rawQuery(sqlQueryVI, null);
				} else {
					cursor = db.rawQuery(sqlQueryOther, null);
				}
				if (cursor != null) {
					while (cursor.moveToNext()) {
						AppEntry appEntry = new AppEntry();
						appEntry.setId(cursor.getInt(cursor
								.getColumnIndex("id")));
						if (UtilLanguage.isVietnamese(context)) {
							appEntry.setName(cursor.getString(cursor
									.getColumnIndex("name_vi")));
							appEntry.setDes(cursor.getString(cursor
									.getColumnIndex("des_vi")));
						} else {
							appEntry.setName(cursor.getString(cursor
									.getColumnIndex("name_en")));
							appEntry.setDes(cursor.getString(cursor
									.getColumnIndex("des_en")));
						}
						appEntry.setIcon(cursor.getString(cursor
								.getColumnIndex("icon")));
						// For example, an icon value of abc gives the base address constant
						// followed by abc.png.
						appEntry.setLinkIcon(DefJalnotiaApp.URL_ICON_APP
								+ appEntry.getIcon()
								+ DefJalnotiaApp.TYPE_IMAGE_ICON_APP);
						appEntry.setStrpackage(cursor.getString(cursor
								.getColumnIndex("package")));
						// Skips the running app and its paid variant, whose package name is the
						// entry's package with "pro" appended.
						if (context.getPackageName().equals(
								appEntry.getStrpackage())
								|| context.getPackageName().equals(
										appEntry.getStrpackage() + "pro")) {
							continue;
						} else if (!UtilFunction.isAppInstall(context,
								appEntry.getStrpackage())) {
							resultsReturn.add(appEntry);
						} else {
							resultsInstall.add(appEntry);
						}
					}
				}
			} catch (Exception e) {
			}
			// Reached even after a read error, so rows gathered before the error are still
			// returned; the cursor and database are closed inside the same lock.
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
				}
			}

			try {
				db.close();
			} catch (Exception e) {
			}
		}

		// Installed apps are appended after the uninstalled ones, and each group keeps the query's
		// weight order.
		if (resultsInstall.size() > 0) {
			resultsReturn.addAll(resultsInstall);
		}
		return resultsReturn;
	}

}
