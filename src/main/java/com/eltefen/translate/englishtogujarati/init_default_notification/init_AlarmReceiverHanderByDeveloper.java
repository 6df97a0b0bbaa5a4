/*
 * Handles the alarms set by AlarmScheduler. When the notification setting is on, it reads the
 * message extra and makes sure the reminder channel exists on Android 8 and later. It then posts a
 * notification whose tap opens init_MainHomeActivity. Each distinct message gets its own
 * notification id, so reminders with different texts stack while repeats of the same text replace
 * each other.
 */
package com.eltefen.translate.englishtogujarati.init_default_notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.eltefen.translate.englishtogujarati.R;
import com.eltefen.translate.englishtogujarati.init_dictinary.init_activity.init_MainHomeActivity;

import alarm.AlarmScheduler;
import utils.PrefsHelper;

/** Posts a reminder's message as a notification while the notification setting is on; a tap opens the app. */
public class init_AlarmReceiverHanderByDeveloper extends BroadcastReceiver {

    private static final String CHANNEL = "reminders";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The setting is read at every alarm, so turning it off silences reminders without
        // cancelling the scheduled alarms.
        if (!PrefsHelper.getBoolean(PrefsHelper.notificationKey)) {
            return;
        }
        String message = intent.getStringExtra(AlarmScheduler.EXTRA_MESSAGE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not reset it, so doing this on every
            // alarm only has an effect the first time.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.reminders), NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, init_MainHomeActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        android.app.Notification notification = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build();
        // A missing message uses id 0; otherwise the id is the text's hash. Two alarms with the
        // same text share one id, and the second notification replaces the first.
        manager.notify(message == null ? 0 : message.hashCode(), notification);
    }
}
