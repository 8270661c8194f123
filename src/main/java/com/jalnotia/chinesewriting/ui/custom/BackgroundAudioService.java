/*
 * Plays a single audio resource, chosen through shared preferences, as a foreground service that
 * ends itself when playback finishes. onCreate builds the player once and registers this service
 * as its completion listener. Each start command resumes playback only if the player is idle, then
 * posts an ongoing notification. When playback completes, stopSelf stops the service, and
 * onDestroy stops and releases the player.
 */
package com.jalnotia.chinesewriting.ui.custom;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.jalnotia.chinesewriting.R;
import com.jalnotia.chinesewriting.ui.utils.SharedPrefsUtils;

public class BackgroundAudioService extends Service implements MediaPlayer.OnCompletionListener {
    private static final int NOTIFICATION_ID = 9083151;
    MediaPlayer mediaPlayer;

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means the service cannot be bound and only runs through start commands.
        return null;
    }

    @Override
    public void onCreate() {
        mediaPlayer = MediaPlayer.create(this, SharedPrefsUtils.getNameAudio(this));
        mediaPlayer.setOnCompletionListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Because of this guard, repeated start commands while audio is playing do not restart the
        // track.
        if (!mediaPlayer.isPlaying()) mediaPlayer.start();

        startForeground(NOTIFICATION_ID, createNotification(this));

        // START_STICKY asks the system to recreate the service if its process is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
        // The player is released here, so it must not be used after this point.
        if (mediaPlayer.isPlaying()) mediaPlayer.stop();
        mediaPlayer.release();
    }

    @Override
    public void onCompletion(MediaPlayer _mediaPlayer) {
        stopSelf();
    }

    private static Notification createNotification(Context context) {
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, Contants.channel_id);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setWhen(System.currentTimeMillis());
        builder.setOngoing(true);
        builder.setPriority(Notification.PRIORITY_MIN);
        builder.setCategory(Notification.CATEGORY_SERVICE);

        return builder.build();
    }
}
