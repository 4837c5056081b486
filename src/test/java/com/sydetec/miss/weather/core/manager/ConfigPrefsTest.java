/*
 * Checks how the config fetched at app start is stored and how its splash URL becomes the splash
 * picture. The first test waits for the stored URL and flags, then waits for the cached image
 * file, and checks that the next splash shows it at screen size. The second test deletes the
 * cached file and sets a Fahrenheit choice, then fetches again. It checks that an unchanged URL
 * does not re-create the file and that the user's unit survives. drainBackground queues a marker
 * task on BackgroundExecutor and waits for it.
 */
package com.sydetec.miss.weather.core.manager;

import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.WithServer;
import com.sydetec.miss.weather.core.activity.CityWeatherActivity;
import com.sydetec.miss.weather.databinding.FragmentSplashBinding;
import com.sydetec.suandroidbase.executor.BackgroundExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfigPrefsTest extends WithServer {

    @Test
    public void serverConfigStoredAndNewSplashUrlBecomesSplashPicture() throws Exception {
        // The Application fetches the config at start.
        await(() -> ConfigPrefs.getSplashUrl() != null);
        // The splash URL points at the test server, on its PORT.
        assertEquals("http://127.0.0.1:" + PORT + "/img/splash-1e88e5.png", ConfigPrefs.getSplashUrl());
        assertTrue(ConfigPrefs.isServerSearch());
        assertTrue(ConfigPrefs.isServerIpGeo());
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // With no unit chosen by the user, the config leaves the temperature unit at Celsius.
        assertEquals(res.getString(R.string.settings_temperature_unit_c), AppSettings.getTemperatureUnit());

        await(() -> new File(SplashManager.getSplashPath()).exists());
        // Lets the background executor run the marker task before the splash is built from the
        // cached file.
        drainBackground();
        CityWeatherActivity activity = Robolectric.buildActivity(CityWeatherActivity.class).setup().get();
        FragmentSplashBinding binding = DataBindingUtil.getBinding(
                activity.getSupportFragmentManager().findFragmentByTag("splash").getView());
        Bitmap shown = ((BitmapDrawable) binding.splashImage.getDrawable()).getBitmap();
        // The splash bitmap is sized to the display, matching both its width and its height.
        assertEquals(res.getDisplayMetrics().widthPixels, shown.getWidth());
        assertEquals(res.getDisplayMetrics().heightPixels, shown.getHeight());
    }

    @Test
    public void unchangedSplashUrlIsNotFetchedAgainAndUserUnitStays() throws Exception {
        await(() -> new File(SplashManager.getSplashPath()).exists());
        drainBackground();
        String fahrenheit = RuntimeEnvironment.getApplication().getString(R.string.settings_temperature_unit_f);
        AppSettings.setTemperatureUnit(fahrenheit);
        // Marking the unit as chosen by the user is what the config fetch has to respect.
        AppSettings.setTemperatureUnitSelected(true);
        assertTrue(new File(SplashManager.getSplashPath()).delete());
        // Setting the flag to false acts as a marker: it turns true again once the new fetch has
        // stored the config.
        ConfigPrefs.setServerSearch(false);

        ConfigPrefs.fetchConfig();
        await(ConfigPrefs::isServerSearch);
        // advance(0) runs the main looper's pending tasks without moving the clock.
        advance(0);
        drainBackground();
        // The file stays deleted, because the fetch did not download a splash URL that had not
        // changed.
        assertFalse(new File(SplashManager.getSplashPath()).exists());
        assertEquals(fahrenheit, AppSettings.getTemperatureUnit());
    }

    /**
     * Queues a countdown task on BackgroundExecutor and waits up to 10 s for it to run; the test
     * fails if it does not.
     */
    private static void drainBackground() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        BackgroundExecutor.getInstance().execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }
}
