/*
 * Builds a reminder notification that opens SplashActivity in a fresh task and posts it under a
 * fixed id, so a new reminder replaces the earlier one instead of stacking.
 */
package com.jalnotia.chinesewriting.received;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.jalnotia.chinesewriting.R;
import com.jalnotia.chinesewriting.ui.custom.Contants;
import com.jalnotia.chinesewriting.ui.splash.SplashActivity;

/**
 * Fired by the daily alarm that NotificationScheduler sets: posts the learning reminder, which
 * opens the app. It uses the channel that MainActivity creates.
 */
public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Serves as both the notification id and the PendingIntent request code, so each alarm
     * replaces the earlier reminder and reuses the same PendingIntent.
     */
    private static final int NOTIFICATION_ID = 100;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent open = new Intent(context, SplashActivity.class);
        // NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TASK drops any
        // screens left in the app's task, so a tap starts at the splash.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Newer Android versions require a mutability flag on PendingIntents; UPDATE_CURRENT
        // refreshes the stored intent if one with this request code already exists.
        PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // setAutoCancel removes the notification once the user taps it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, Contants.channel_id)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without the service there is nothing to post to, so the reminder is skipped.
        if (manager != null) {
            manager.notify(NOTIFICATION_ID, builder.build());
        }
    }
}
