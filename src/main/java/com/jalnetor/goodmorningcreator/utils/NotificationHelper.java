/*
 * scheduleRepeatingAlarm arms an inexact daily RTC_WAKEUP alarm whose broadcast PendingIntent
 * targets AlarmReceiver. showNotification builds and posts the notification that the receiver
 * triggers. Both PendingIntents and the notification id use
 * HomeActivity.DAILY_REMINDER_REQUEST_CODE. Because of that, a new reminder replaces one still
 * showing instead of stacking, and FLAG_UPDATE_CURRENT refreshes the matching PendingIntent
 * instead of creating another.
 */
package com.jalnetor.goodmorningcreator.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.jalnetor.goodmorningcreator.R;
import com.jalnetor.goodmorningcreator.activity.HomeActivity;

import java.util.Calendar;

/**
 * Daily reminder: a repeating alarm whose broadcast AlarmReceiver turns into a notification on the
 * channel "default" that HomeActivity creates.
 */
public class NotificationHelper {

    /**
     * Sets the alarm for the next 8 o'clock, repeating daily. The same request code replaces an
     * alarm set earlier.
     */
    public static void scheduleRepeatingAlarm(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, HomeActivity.DAILY_REMINDER_REQUEST_CODE,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // This starts from the current time and sets it to 08:00:00 today; the millisecond field
        // keeps its current value.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // If 8:00 has already passed, the first trigger moves a day ahead. At 09:30 it becomes
        // 8:00 tomorrow; at 07:15 it stays today.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Inexact repeating lets the system batch the alarm, so it may fire some time after 8:00.
        // RTC_WAKEUP wakes the device when it does.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Posts the reminder; a tap opens HomeActivity.
     */
    public static void showNotification(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        // NEW_TASK is needed because this starts from a receiver context, not an activity.
        // CLEAR_TOP removes activities stacked above an existing HomeActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, HomeActivity.DAILY_REMINDER_REQUEST_CODE,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // setAutoCancel dismisses the notification once the user taps it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManagerCompat.from(context).notify(HomeActivity.DAILY_REMINDER_REQUEST_CODE, builder.build());
    }
}
