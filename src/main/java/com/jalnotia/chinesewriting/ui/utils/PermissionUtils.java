/*
 * Thin wrappers over the androidx permission calls: one checks whether a single permission is
 * granted, and the other asks the user for several at once.
 */
package com.jalnotia.chinesewriting.ui.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {

    public static boolean isPermissionGranted(Activity activity, String permission) {
        // checkSelfPermission returns GRANTED or DENIED, so anything but GRANTED counts as not
        // granted.
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The answer comes back in the activity's onRequestPermissionsResult under requestCode.
     */
    public static void requestPermission(Activity activity, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
