/*
 * Runs a cold start from the launcher Intent and follows the splash into the city tabs. The
 * activity is built only after AppSettings reports a current location, and it must first hold a
 * fragment tagged "splash". Once CityStore's current city is New York and 9000 ms have been
 * advanced, that fragment must be gone. In its place the current fragment must be a
 * CityHomeFragment on tab 0 whose city name view reads New York.
 */
package com.sydetec.miss.weather.core.activity;

import android.content.Intent;
import android.widget.TextView;

import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.WithServer;
import com.sydetec.miss.weather.core.fragment.CityHomeFragment;
import com.sydetec.miss.weather.core.manager.CityStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends WithServer {

    @Test
    public void launcherShowsSplashThenCityTabs() {
        // The launch waits until AppSettings reports a current location, the same gate every
        // home-page test here passes before building the activity.
        await(AppSettings::hasCurrentLocation);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.sydetec.miss.weather");
        final CityWeatherActivity activity = Robolectric.buildActivity(CityWeatherActivity.class, launch).setup().get();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("splash"));

        // The splash locates the current city by IP, then (no ad fill) ends into the city tabs.
        await(() -> CityStore.getCurrentCity() != null && "New York".equals(CityStore.getCurrentCity().name));
        // The clock moves 9000 ms forward so the splash can end; the await on the next line then
        // checks that its fragment was removed.
        advance(9000);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("splash") == null);
        assertTrue(activity.getCurrentFragment() instanceof CityHomeFragment);
        await(() -> "New York".equals(((TextView) activity.findViewById(R.id.text_city_name)).getText().toString()));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("splash"));
        // Tab 0 is the located city's tab, the index the other home-page tests also return to.
        assertEquals(0, activity.getCurrentTab());
    }
}
