/*
 * Builds one repeating daily broadcast for each time of day. schedule takes today's hour:minute
 * with seconds cleared, moves it to tomorrow if that moment has already passed, and registers a
 * PendingIntent whose request code comes from the time.
 */
package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/** Daily reminders: each time of day gets its own alarm, so one never replaces another. */
public class AlarmScheduler {

    public static final String EXTRA_MESSAGE = "message";

    /** Schedules the receiver every day at hour:minute with the message, from the next such time on. */
    public static void schedule(Context context, Class<?> receiver, int hour, int minute, String message) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        // Equal counts as passed, so scheduling 08:00 at exactly 08:00:00 first fires on the next
        // day rather than at once.
        if (time.getTimeInMillis() <= System.currentTimeMillis()) {
            time.add(Calendar.DAY_OF_MONTH, 1);
        }
        Intent intent = new Intent(context, receiver).putExtra(EXTRA_MESSAGE, message);
        // The request code is minutes since midnight: 8:30 gives 8*60+30 = 510 and 20:30 gives
        // 1230. Scheduling the same time again reuses 510, and FLAG_UPDATE_CURRENT swaps in the
        // new message.
        PendingIntent pending = PendingIntent.getBroadcast(context, hour * 60 + minute, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.setRepeating(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pending);
    }
}
