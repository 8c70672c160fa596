/*
 * Receives the daily alarm broadcast and posts a reminder notification whose tap opens
 * AppActivity, unless MyPrefs shows the game started within the last 24 hours. On Android O and
 * later it first creates the channel that the builder must name; older versions use the
 * constructor that takes no channel.
 */
package com.garvavo.notify;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.fashionsalon.gamesforgirls.pinkprincess.R;
import com.garvavo.util.MyPrefs;

import org.cocos2dx.cpp.AppActivity;

/**
 * Fired by the daily alarm that the first launch schedules. It posts a reminder that opens the game
 * only when the game has not been started for 24 hours.
 */
public class NotificationReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "daily_reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A last-run time of 0 (never stored) always passes, so a fresh install gets a reminder on
        // the first alarm; a run 23 hours ago is below INTERVAL_DAY and returns without posting.
        if (System.currentTimeMillis() - new MyPrefs(context).getCheckForLastRuns() < AlarmManager.INTERVAL_DAY) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every reminder and
        // refreshes it each time.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, AppActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_text))
                .setContentIntent(open)
                .setAutoCancel(true);
        // With the fixed id 1, a new reminder replaces one still shown instead of stacking.
        manager.notify(1, builder.build());
    }
}
