package com.jalnotia.chinesewriting.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The raw clip that BackgroundAudioService plays next, and the ids of the lessons whose test was
 * passed, kept as "1/3/4".
 */
public class SharedPrefsUtils {
    private static final String PREFS = "chinese_writing";
    private static final String NAME_AUDIO = "NAME_AUDIO";
    private static final String ID_HISTORY = "ID_HISTORY";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getNameAudio(Context context) {
        return prefs(context).getInt(NAME_AUDIO, 0);
    }

    public static void setNameAudio(Context context, int resId) {
        prefs(context).edit().putInt(NAME_AUDIO, resId).apply();
    }

    public static String getIdHistory(Context context) {
        return prefs(context).getString(ID_HISTORY, "");
    }

    /**
     * Adds the lesson id to the history once; an id already there leaves it unchanged.
     */
    public static void addIdHistory(Context context, int lessonId) {
        String history = getIdHistory(context);
        String id = String.valueOf(lessonId);
        for (String historyId : history.split("/")) {
            if (historyId.equals(id)) {
                return;
            }
        }
        prefs(context).edit().putString(ID_HISTORY, TextUtils.isEmpty(history) ? id : history + "/" + id).apply();
    }
}
