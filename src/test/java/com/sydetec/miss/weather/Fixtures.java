package com.sydetec.miss.weather;

import android.content.Intent;

import com.sydetec.miss.weather.core.activity.CityWeatherActivity;
import com.sydetec.miss.weather.core.database.CityDao;
import com.sydetec.miss.weather.core.manager.CityStore;
import com.sydetec.miss.weather.core.model.City;
import com.sydetec.miss.weather.core.service.FetchWeatherService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the background job tests.
 */
public final class Fixtures {

    /** Gives the saved current-location row New York's coordinates, as the splash's IP lookup does. */
    public static void locateNewYork() {
        WithServer.await(AppSettings::hasCurrentLocation);
        City current = CityDao.loadCities().toBlocking().first().get(0);
        City located = new City();
        located.lat = "40.7128";
        located.lng = "-74.0060";
        CityStore.mergeCity(current, located);
        WithServer.await(() -> located.lat.equals(CityDao.loadCities().toBlocking().first().get(0).lat));
    }

    /** Opens the app from the launcher, as a new install's user does, and waits for the splash to end. */
    public static CityWeatherActivity launchPastSplash() {
        // Android runs a service as soon as it is started, so a fetch asked for before the launch runs now.
        Intent early;
        while ((early = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (FetchWeatherService.class.getName().equals(early.getComponent().getClassName())) {
                Robolectric.buildService(FetchWeatherService.class, early).create().startCommand(0, 1);
            }
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.sydetec.miss.weather");
        CityWeatherActivity activity = Robolectric.buildActivity(CityWeatherActivity.class, launch).setup().get();
        WithServer.await(() -> CityStore.getCurrentCity() != null && "New York".equals(CityStore.getCurrentCity().name));
        WithServer.advance(9000);
        WithServer.await(() -> activity.getSupportFragmentManager().findFragmentByTag("splash") == null);
        return activity;
    }

    /** Waits for a start of the given service (from any context), skipping the starts of others. */
    public static Intent awaitStartedService(Class<?> service) {
        final Intent[] found = new Intent[1];
        WithServer.await(() -> {
            Intent started;
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (service.getName().equals(started.getComponent().getClassName())) {
                    found[0] = started;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
