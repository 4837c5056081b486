/*
 * Follows a new install from launch to the weather notification. Launching past the splash starts
 * FetchWeatherService, and running that service schedules the next fetch alarm and starts
 * NotificationService. The test runs NotificationService and reads notification 1 by applying its
 * RemoteViews. It then sends the notification's tap intent and builds the activity from it. The
 * order matters: each awaitStartedService waits for the intent that the previous step produced.
 */
package com.sydetec.miss.weather.core.service;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.Fixtures;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.WithServer;
import com.sydetec.miss.weather.core.activity.CityWeatherActivity;
import com.sydetec.miss.weather.core.receiver.FetchWeatherReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest extends WithServer {

    @Test
    public void hourlyFetchShowsCurrentWeatherAndTapOpensThatCity() throws Exception {
        recordEvents();
        Application app = RuntimeEnvironment.getApplication();
        // The saved tab index is 1, so the later check that the tap opens tab 0 shows the
        // notification picks the current city's tab rather than the last one opened.
        AppSettings.setSavedCityIndex(1);   // a tab other than the current city's was open last
        AppSettings.setTemperatureUnit(app.getString(R.string.settings_temperature_unit_c));
        AppSettings.setTemperatureUnitSelected(true);

        // A new install opens from the launcher; when the splash has located the city by IP, the first fetch
        // runs for that city and plans the next fetch in an hour.
        Fixtures.launchPastSplash();
        Intent fetch = Fixtures.awaitStartedService(FetchWeatherService.class);
        // startCommand(0, 1) delivers the fetch intent with flags 0 and start id 1.
        FetchWeatherService fetchService = Robolectric.buildService(FetchWeatherService.class, fetch).create().startCommand(0, 1).get();
        ShadowAlarmManager.ScheduledAlarm next = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, next.type);
        // The next fetch is due one hour (3,600,000 ms) from now, within a 60 s tolerance.
        assertEquals(SystemClock.elapsedRealtime() + 3600000, next.triggerAtTime, 60000);
        // The alarm's PendingIntent targets FetchWeatherReceiver.
        assertEquals(FetchWeatherReceiver.class.getName(), shadowOf(next.operation).getSavedIntent().getComponent().getClassName());

        Intent show = Fixtures.awaitStartedService(NotificationService.class);
        // The fetch stops once it has handed the weather on; the alarm above starts the next one.
        assertTrue(shadowOf(fetchService).isStoppedBySelf());
        Robolectric.buildService(NotificationService.class, show).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted asynchronously under id 1.
        await(() -> shadowOf(manager).getNotification(1) != null);
        Notification notification = shadowOf(manager).getNotification(1);
        // Applying the RemoteViews inflates them into a real view, so their texts can be read.
        View card = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("New York", ((TextView) card.findViewById(R.id.weather_city)).getText().toString());
        assertEquals("22\u00B0", ((TextView) card.findViewById(R.id.weather)).getText().toString());
        assertEquals("Sunny", ((TextView) card.findViewById(R.id.weather_condition)).getText().toString());

        // Its tap opens the app at the current city's tab.
        notification.contentIntent.send();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(CityWeatherActivity.class.getName(), open.getComponent().getClassName());
        // The tap opens tab 0, the current city's tab, through the "tabId" extra.
        assertEquals(0, open.getIntExtra("tabId", -1));
        CityWeatherActivity activity = Robolectric.buildActivity(CityWeatherActivity.class, open).setup().get();
        assertTrue(EVENTS.contains("widget/click/notification"));
        // Moves 9 s past the splash's timing; the wait below then confirms that the splash
        // fragment was removed.
        advance(9000);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("splash") == null);
        assertEquals(0, activity.getCurrentTab());
        await(() -> "New York".equals(((TextView) activity.findViewById(R.id.text_city_name)).getText().toString()));
    }
}
