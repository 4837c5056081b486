/*
 * Follows the floating weather ball from a new install's first fetch. Launching past the splash
 * starts FetchWeatherService, whose run starts WeatherBallService with the weather. The test finds
 * the ball among the window manager's views and checks its temperature. A click on it opens the
 * app and records an event. Disabling the ball in the settings and posting SettingsChangedEvent
 * removes it.
 */
package com.sydetec.miss.weather.core.service;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.Fixtures;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.WithServer;
import com.sydetec.miss.weather.core.activity.CityWeatherActivity;
import com.sydetec.miss.weather.core.event.SettingsChangedEvent;
import com.sydetec.miss.weather.core.view.WeatherBallView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeatherBallServiceTest extends WithServer {

    @Test
    public void ballShowsTemperatureOpensAppAndHidesWhenDisabled() {
        recordEvents();
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.setTemperatureUnit(app.getString(R.string.settings_temperature_unit_c));
        AppSettings.setTemperatureUnitSelected(true);

        // A new install's first fetch, started when the splash has located the city, hands its weather to the ball.
        Fixtures.launchPastSplash();
        Intent fetch = Fixtures.awaitStartedService(FetchWeatherService.class);
        // Running the fetch is what starts WeatherBallService, which the next line waits for.
        Robolectric.buildService(FetchWeatherService.class, fetch).create().startCommand(0, 1);
        Intent show = Fixtures.awaitStartedService(WeatherBallService.class);
        ServiceController<WeatherBallService> ball = Robolectric.buildService(WeatherBallService.class, show)
                .create().startCommand(0, 1);
        // The shadow window manager lists the views that were added as windows, which is where the
        // ball appears.
        ShadowWindowManagerImpl windows = Shadow.extract(ball.get().getSystemService(Context.WINDOW_SERVICE));
        // The ball is added asynchronously, so the test waits until it is among the windows.
        await(() -> ball(windows) != null);
        View view = ball(windows);
        TextView temperature = view.findViewById(R.id.weather);
        assertEquals("22\u00B0", temperature.getText().toString());

        // Clicking the temperature opens CityWeatherActivity and records the widget click event.
        temperature.performClick();
        assertTrue(EVENTS.contains("widget/click/weather ball"));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(CityWeatherActivity.class.getName(), open.getComponent().getClassName());

        // Turning the ball off in the settings hides it.
        AppSettings.setWeatherBallEnabled(false);
        // Changing the setting alone does not remove the ball; the posted event is what the ball
        // service reacts to.
        RxBus.get().post(new SettingsChangedEvent());
        await(() -> ball(windows) == null);
        // Destroys the service so it does not outlive the test.
        ball.destroy();
    }

    /** The ball among the windows; the launched app's own window is there too. */
    private static View ball(ShadowWindowManagerImpl windows) {
        // Returns the first WeatherBallView among the windows, or null when there is none.
        return windows.getViews().stream().filter(v -> v instanceof WeatherBallView).findFirst().orElse(null);
    }
}
