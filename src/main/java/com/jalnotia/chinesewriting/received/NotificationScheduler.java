/*
 * Schedules a repeating wake-up broadcast to the given component every dailyNotiDays days,
 * replacing any alarm set earlier through the same request code and target.
 */
package com.jalnotia.chinesewriting.received;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class NotificationScheduler {
    public static final String TAG = "NotificationScheduler";
    /**
     * One fixed request code makes each call's PendingIntent match the previous one, so it can be
     * cancelled and replaced.
     */
    public static final int DAILY_REMINDER_REQUEST_CODE = 0;

    public static void setAlarmLearnDaily(
            final Context context,
            final Class<?> intentService,
            int dailyNotiDays) {
        Intent intent = new Intent(context, intentService);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, DAILY_REMINDER_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // When no alarm service is returned, nothing is scheduled.
        if (manager != null) {
            // Clears any earlier alarm for this PendingIntent, so repeated calls keep a single
            // schedule.
            manager.cancel(alarmIntent);
            // The first alarm fires one full interval from now.
            long interval = dailyNotiDays * AlarmManager.INTERVAL_DAY;
            // For dailyNotiDays of 3, interval is 259,200,000 ms, computed as a long.
            manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, interval, alarmIntent);
        }
    }
}
