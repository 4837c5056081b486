/*
 * Tests the launch splash. They cover locating the current city by IP through the server lookup or
 * the third-party one, the DU ad with its countdown and skip, and the splash image cached from the
 * config. Each test launches CityWeatherActivity with the package's launcher intent through
 * launch(). Results are read back from the city database through savedCurrentCity, or from the
 * splash fragment's data binding. The location tests wait for ConfigPrefs to report server IP geo
 * before launching, because the config is fetched when the app starts.
 */
package com.sydetec.miss.weather.core.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.duapps.ad.DuNativeAd;

import com.sydetec.miss.weather.WithServer;
import com.sydetec.miss.weather.core.activity.CityWeatherActivity;
import com.sydetec.miss.weather.core.database.CityDao;
import com.sydetec.miss.weather.core.manager.ConfigPrefs;
import com.sydetec.miss.weather.core.manager.SplashManager;
import com.sydetec.miss.weather.core.model.City;
import com.sydetec.miss.weather.databinding.FragmentSplashBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashFragmentTest extends WithServer {

    @Test
    public void splashLocatesCurrentCityByServerIp() {
        recordEvents();
        // Waiting for the config first means the splash sees the server IP geo flag already set
        // when it starts locating.
        await(ConfigPrefs::isServerIpGeo);
        launch();

        // The current city is saved with coordinates once it has been located, so a non-null lat
        // marks the end of the lookup.
        await(() -> savedCurrentCity().lat != null);
        City city = savedCurrentCity();
        assertEquals("New York", city.name);
        assertEquals("1001", city.id);
        assertEquals("America/New_York", city.timeZone);
        assertEquals("-74.006", city.lng);
        assertTrue(EVENTS.contains("location/success/IP"));
    }

    @Test
    public void thirdPartyIpGivesOnlyCoordinates() {
        recordEvents();
        await(ConfigPrefs::isServerIpGeo);
        // Clearing the flag after the config has arrived makes the splash use the third-party
        // lookup. The saved city then has only lat and lng, the id "current_location" and no name.
        ConfigPrefs.setServerIpGeo(false);
        launch();

        await(() -> savedCurrentCity().lat != null);
        City city = savedCurrentCity();
        assertEquals("40.7128", city.lat);
        assertEquals("-74.006", city.lng);
        assertEquals(null, city.name);
        assertEquals("current_location", city.id);
        assertTrue(EVENTS.contains("location/success/IP"));
    }

    @Test
    public void splashAdFromDuCountsDownAndSkipEndsIt() {
        // The DU test fill makes the ad return these texts; the finally block resets it to nulls
        // so no later test sees a fill.
        DuNativeAd.setTestFill("Du title", "Du body", "Install", null, null);
        try {
            CityWeatherActivity activity = launch();
            Fragment splash = activity.getSupportFragmentManager().findFragmentByTag("splash");
            FragmentSplashBinding binding = DataBindingUtil.getBinding(splash.getView());
            // After 1 s the ad is loaded but its content is still hidden; 3000 ms later, at 4 s,
            // it shows with the countdown at "3s".
            advance(1000);
            // Facebook has no fill, so the DU ad of the splash place loads; it shows after the first 3 s.
            assertEquals("Du body", binding.cardAd.getViewModel().getAdBody());
            assertEquals(View.GONE, binding.cardAd.adContent.getVisibility());
            advance(3000);
            assertEquals(View.VISIBLE, binding.cardAd.adContent.getVisibility());
            assertEquals(View.VISIBLE, binding.timeDownView.getVisibility());
            assertEquals("3s", binding.timeText.getText().toString());

            // A back press during the splash neither finishes the activity nor removes the splash
            // fragment; only the skip button ends it.
            activity.onBackPressed();
            assertFalse(activity.isFinishing());
            assertSame(splash, activity.getSupportFragmentManager().findFragmentByTag("splash"));
            binding.skipContainer.performClick();
            // 100 ms after the skip, the splash is gone and the home fragment is the current one.
            advance(100);
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("splash"));
            assertTrue(activity.getCurrentFragment() instanceof CityHomeFragment);
        } finally {
            DuNativeAd.setTestFill(null, null, null, null, null);
        }
    }

    /**
     * NATIVE graphics mode gives bitmaps real pixel data, so getPixel and getWidth return the
     * values actually drawn.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void nextStartShowsTheSplashImageTheConfigCached() {
        // A new install's splash shows the placeholder while the config's image is fetched and cached.
        assertEquals(0xFF1565C0, splashBitmap(launch()).getPixel(0, 0));
        // Once SplashManager holds the cached bitmap, a second launch shows it at the full screen
        // width.
        await(() -> SplashManager.getSplashBitmap() != null);
        assertEquals(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels,
                splashBitmap(launch()).getWidth());
    }

    /**
     * Reads the bitmap shown by the "splash" fragment's image. The fragment must still be
     * attached, and the drawable must be a BitmapDrawable, or the cast throws.
     */
    private static Bitmap splashBitmap(CityWeatherActivity activity) {
        Fragment splash = activity.getSupportFragmentManager().findFragmentByTag("splash");
        ImageView image = ((FragmentSplashBinding) DataBindingUtil.getBinding(splash.getView())).splashImage;
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    /**
     * Launches the way the launcher does, using the package's launch intent, and runs the activity
     * through setup() to resume.
     */
    private static CityWeatherActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.sydetec.miss.weather");
        return Robolectric.buildActivity(CityWeatherActivity.class, launch).setup().get();
    }

    /**
     * Blocks for the first list that CityDao.loadCities emits and returns the first city flagged
     * isCurrent. It returns null when none is flagged, and the await conditions that call it then
     * throw on .lat.
     */
    private static City savedCurrentCity() {
        for (City city : CityDao.loadCities().toBlocking().first()) {
            if (city.isCurrent) {
                return city;
            }
        }
        return null;
    }
}
