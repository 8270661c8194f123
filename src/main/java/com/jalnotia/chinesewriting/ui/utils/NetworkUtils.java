/*
 * Delegates to UtilFunction.isOnline, so both packages share one test for being connected.
 */
package com.jalnotia.chinesewriting.ui.utils;

import android.content.Context;

import com.jalnotia.chinesewriting.awabeapp.UtilFunction;

public class NetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        return UtilFunction.isOnline(context);
    }
}
