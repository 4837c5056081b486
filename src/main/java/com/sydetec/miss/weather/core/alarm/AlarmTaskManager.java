/*
 * Registers one inexact, repeating, device-waking alarm per Task constant. Each alarm starts
 * AlarmService with the constant's name as the intent action.
 */
package com.sydetec.miss.weather.core.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class AlarmTaskManager {

    public static void scheduleAll(Context context) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (Task task : Task.values()) {
            AlarmTask alarmTask = task.newTask();
            // Every task uses request code 0, so their PendingIntents differ only by action.
            // Running scheduleAll again matches the same PendingIntent and replaces the earlier
            // alarm rather than adding another.
            PendingIntent taskIntent = PendingIntent.getService(context, 0, createIntent(context, task.name()), PendingIntent.FLAG_UPDATE_CURRENT);
            manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, alarmTask.getStartTime(), alarmTask.getInterval(), taskIntent);
        }
    }

    private static Intent createIntent(Context context, String action) {
        Intent intent = new Intent(context, AlarmService.class);
        intent.setAction(action);
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * A new constant with its own newTask is all scheduleAll needs to schedule it, and
     * Task.valueOf on the action recovers the constant.
     */
    public enum Task {
        DAILY_NOTIFICATION {
            @Override
            public AlarmTask newTask() {
                return new DailyNotificationTask();
            }
        };

        public abstract AlarmTask newTask();
    }
}
