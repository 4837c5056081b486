/*
 * Covers the daily dress notification: the repeating alarm the application schedules, the
 * AlarmService run it triggers, the posted content, and the click and delete intents with their
 * logged events. Before every test, setUp records events, marks the app debuggable and turns
 * notifications on. The second test runs DailyNotificationTask directly. It checks that a failed
 * run leaves the last-sent time at 0, that a time from another day allows a send, and that a
 * second run on the same day posts nothing.
 */
package com.sydetec.miss.weather.core.alarm;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.Fixtures;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.WithServer;
import com.sydetec.miss.weather.core.activity.CityWeatherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DailyNotificationTaskTest extends WithServer {
    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        recordEvents();
        app = RuntimeEnvironment.getApplication();
        // DailyDressNotification posts only in a debuggable build.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // The shadow lets the tests read every notification that was posted.
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        AppSettings.setNotificationEnabled(true);
    }

    @Test
    public void morningAlarmShowsDressNotificationWhoseClickAndDeleteAreLogged() throws Exception {
        Fixtures.locateNewYork();
        // The Application schedules it daily, at the next 07:30 plus up to 30 minutes.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        // From 07:00 onward the expected slot is tomorrow's: at 06:10 it is today at 07:30, while
        // at 07:10 or 08:00 it is tomorrow at 07:30.
        if (at.get(Calendar.HOUR_OF_DAY) >= 7) {
            at.add(Calendar.DAY_OF_YEAR, 1);
        }
        at.set(Calendar.HOUR_OF_DAY, 7);
        at.set(Calendar.MINUTE, 30);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // 1800000 ms is 30 minutes, so the trigger must fall in [07:30, 08:00); the interval of
        // 86400000 ms is one day.
        assertTrue(alarm.triggerAtTime >= at.getTimeInMillis() && alarm.triggerAtTime < at.getTimeInMillis() + 1800000);
        assertEquals(86400000L, alarm.interval);

        // Firing the alarm's PendingIntent only queues the service start, so the test takes that
        // Intent and runs the service's command itself.
        alarm.operation.send();
        Intent run = Fixtures.awaitStartedService(AlarmService.class);
        Robolectric.buildService(AlarmService.class, run).create().startCommand(0, 1);
        await(() -> notifications.getAllNotifications().size() == 1);
        Notification notification = notifications.getAllNotifications().get(0);
        // contentView is a RemoteViews; applying it inflates a real view whose texts and image can
        // be read.
        View card = notification.contentView.apply(app, new FrameLayout(app));
        String message = ((TextView) card.findViewById(R.id.message)).getText().toString();
        // The message is one of two strings, so either one is accepted.
        assertTrue(Arrays.asList(app.getString(R.string.notification_daily_message_01),
                app.getString(R.string.notification_daily_message_02)).contains(message));
        ImageView image = card.findViewById(R.id.image_view);
        assertEquals(96, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());  // the server's dress image
        // Send, click and delete are each logged under notification/, and each is checked right
        // after its step.
        assertTrue(EVENTS.contains("notification/send/null"));

        // Click opens the app; both click and delete are logged.
        notification.contentIntent.send();
        // advance(0) runs the work that sending the intent posted before the checks read its
        // results.
        advance(0);
        assertTrue(EVENTS.contains("notification/click/null"));
        assertEquals(CityWeatherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        notification.deleteIntent.send();
        advance(0);
        assertTrue(EVENTS.contains("notification/delete/null"));
    }

    @Test
    public void failedRunIsLoggedAndRetriedThenOnlyOncePerDay() {
        // No coordinates yet: the request fails, is logged, and leaves the day open.
        new DailyNotificationTask().execute();
        await(() -> EVENTS.contains("notification/send/api"));
        // A last-sent time of 0 means no day is marked done, so the failed run can be retried.
        assertEquals(0, AppSettings.getLastNotificationTime());

        // Sent on this calendar date four years ago (same day of the year) is another day.
        Fixtures.locateNewYork();
        Calendar earlier = Calendar.getInstance();
        // Going back whole years keeps month and day, so this send shows that the same-day check
        // also compares the year.
        earlier.add(Calendar.YEAR, -4);
        AppSettings.setLastNotificationTime(earlier.getTimeInMillis());
        new DailyNotificationTask().execute();
        await(() -> notifications.getAllNotifications().size() == 1);

        // A second run the same day sends nothing.
        new DailyNotificationTask().execute();
        // A skipped run gives nothing to wait for, so the test lets 2 s of wall time pass and then
        // checks that the count is still 1.
        long end = System.currentTimeMillis() + 2000;
        await(() -> System.currentTimeMillis() > end);
        assertEquals(1, notifications.getAllNotifications().size());
    }
}
