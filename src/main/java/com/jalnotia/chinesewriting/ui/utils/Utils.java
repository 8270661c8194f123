/*
 * Sets an activity's status bar to a colour resource through its window; below Android 5.0 the
 * call does nothing.
 */
package com.jalnotia.chinesewriting.ui.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public class Utils {

    /**
     * Colours the status bar from API 21 on; older systems keep theirs.
     */
    public static void changeSystemStatusBarColor(@ColorRes int colorRes, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window must draw the system bar backgrounds itself, or the colour set next is
            // not shown.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }
}
