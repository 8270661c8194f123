/*
 * Starts the home screen and follows its daily reminder. MainActivity schedules a repeating alarm
 * aimed at AlarmReceiver and asks for the notification permission; when the grant comes back it
 * does not add a second alarm. Calling the receiver with the alarm's intent posts a notification
 * whose tap opens SplashActivity.
 */
package com.jalnotia.chinesewriting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.jalnotia.chinesewriting.received.AlarmReceiver;
import com.jalnotia.chinesewriting.ui.home.MainActivity;
import com.jalnotia.chinesewriting.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Test
    public void homeSetsTheDailyAlarmWhoseReceiverPostsAReminderThatOpensTheApp() {
        Application app = ApplicationProvider.getApplicationContext();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // One alarm after start-up.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // It repeats once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // The alarm's pending intent holds the intent that will reach the receiver.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());

        // Asked for on Android 13 and up; granting it schedules again, still one alarm.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Request code 100 with result 0, which is PERMISSION_GRANTED.
        home.onRequestPermissionsResult(100, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{0});
        // The second scheduling replaces the first rather than adding one.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        // The receiver is called directly with the alarm's own intent, as the alarm would fire it.
        new AlarmReceiver().onReceive(app, fired);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        // The reminder's title is the app name, and its text is the reminder string.
        assertEquals(app.getString(R.string.app_name), shadowOf(reminder).getContentTitle().toString());
        assertEquals(app.getString(R.string.reminder_text), shadowOf(reminder).getContentText().toString());
        // The notification's tap intent starts the splash screen.
        Intent open = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
    }
}
