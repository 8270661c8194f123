package com.jalnotia.chinesewriting.awabeapp;

import android.content.Context;

import java.io.File;

public class UtilStorage {

	/**
	 * The folder named folderName on the first writable mount (ExternalStorage) with at least
	 * minFreeSpace bytes free, created when isCreate says so. Null when there is none, or when the
	 * folder does not exist and is not to be created.
	 */
	public static File getStorageDirByMinFreeSpace(Context context, String folderName,
			long minFreeSpace, boolean isCreate) {
		for (File mount : ExternalStorage.getExternalFilesDirs()) {
			if (mount.getFreeSpace() < minFreeSpace) {
				continue;
			}
			File dir = new File(mount, folderName);
			if (dir.isDirectory() || (isCreate && dir.mkdirs())) {
				return dir;
			}
		}
		return null;
	}
}
