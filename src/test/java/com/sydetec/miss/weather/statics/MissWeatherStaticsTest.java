/*
 * Drives the app from launch through the home screen into settings and checks that events, screen
 * views and user metrics reach the statics handlers. A temporary StaticsHandler is added to the
 * static BaseStatics.HANDLERS list and records the text of each user-metrics update. Event names
 * are read from EVENTS, inherited from WithServer, after recordEvents has been called. The test
 * must first await the location, then build the home activity, then follow the drawer into
 * settings. The handler is removed in a finally block because the list outlives the test.
 */
package com.sydetec.miss.weather.statics;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;

import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.manager.CityStore;
import com.sydetec.miss.weather.WithServer;
import com.sydetec.miss.weather.core.activity.CityWeatherActivity;
import com.sydetec.miss.weather.core.activity.SettingsActivity;
import com.sydetec.miss.weather.databinding.FragmentSettingsBinding;
import com.sydetec.suandroidbase.statics.BaseStatics;
import com.sydetec.suandroidbase.statics.StaticsHandler;
import com.sydetec.suandroidbase.statics.model.IMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MissWeatherStaticsTest extends WithServer {

    @Test
    public void eventsScreensAndUserMetricsReachHandlers() {
        // Filled only by updateUserMetrics below and cleared before the switch is clicked.
        final List<String> userMetrics = new ArrayList<>();
        StaticsHandler metricsHandler = new StaticsHandler() {
            @Override
            public void onActionEvent(String category, String action, String label, Map<Integer, String> metrics) {
            }

            @Override
            public void onPageStart(String screenName) {
            }

            @Override
            public void updateUserMetrics(List<IMetrics> metrics) {
                // Only the first metrics object of each update is read, stored as its string form.
                userMetrics.add(BaseStatics.readMetrics(metrics.get(0)).toString());
            }
        };
        // Recording starts before the activity is built so the splash and location events from
        // launch can be asserted below.
        recordEvents();
        BaseStatics.HANDLERS.add(metricsHandler);
        try {
            // Waits for a location in AppSettings before launch, and for CityStore to hold one
            // after setup, before time is advanced.
            await(AppSettings::hasCurrentLocation);
            CityWeatherActivity activity = Robolectric.buildActivity(CityWeatherActivity.class).setup().get();
            await(CityStore::hasCurrentLocation);
            advance(9000);
            await(() -> EVENTS.contains("home/show/weather card"));
            // The whole event list is the failure message, so a missing event shows what was
            // recorded instead.
            assertTrue(EVENTS.toString(), EVENTS.containsAll(
                    Arrays.asList("screen/splash", "location/success/IP", "screen/home-0")));

            // Drawer: Settings; switching the notification on sends the user metrics.
            ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu()
                    .performIdentifierAction(R.id.nav_settings, 0);
            // The drawer action only requests SettingsActivity; Robolectric does not start it, so
            // the Intent is taken from the shadow and the activity is built from it.
            Intent next = shadowOf(activity).getNextStartedActivity();
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
            assertTrue(EVENTS.contains("screen/settings"));
            // Takes the first fragment as the settings page; its view must carry a data binding,
            // or getBinding gives null and the click below fails.
            Fragment page = settings.getSupportFragmentManager().getFragments().get(0);
            FragmentSettingsBinding binding = DataBindingUtil.getBinding(page.getView());
            // Cleared so only updates caused by the switch click are compared.
            userMetrics.clear();
            binding.notifySwitch.performClick();
            // Expects exactly one update, whose string form is the map shown.
            assertEquals("[{1=1, 2=true, 3=false}]", userMetrics.toString());
        } finally {
            // HANDLERS is static, so the handler must be removed even when an assertion fails, or
            // later tests would feed this list.
            BaseStatics.HANDLERS.remove(metricsHandler);
        }
    }
}
