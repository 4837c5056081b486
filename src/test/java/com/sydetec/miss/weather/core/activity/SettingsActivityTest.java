/*
 * Walks the settings screen end to end. It launches the city tabs, waits for the splash fragment
 * to go and opens settings from the drawer. It flips the notification and weather-ball switches
 * while both services run, changes temperature and pressure units through their dialogs while a
 * detail screen is open, and opens About and feedback. Settings rows are reached by child index of
 * the settings fragment's root, so index 3 is temperature, 4 pressure, 5 About and 6 feedback.
 * Every controller is destroyed at the end.
 */
package com.sydetec.miss.weather.core.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.sydetec.miss.weather.ApiPaths;
import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.manager.CityStore;
import com.sydetec.miss.weather.WithServer;
import com.sydetec.miss.weather.core.model.City;
import com.sydetec.miss.weather.core.model.Weather;
import com.sydetec.miss.weather.core.service.NotificationService;
import com.sydetec.miss.weather.core.service.WeatherBallService;
import com.sydetec.miss.weather.core.view.WeatherBallView;
import com.sydetec.miss.weather.databinding.FragmentSettingsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends WithServer {

    @Test
    public void switchesUnitsAboutAndFeedback() {
        Context app = RuntimeEnvironment.getApplication();
        // Opened from the drawer of the city tabs, once the splash has ended.
        await(AppSettings::hasCurrentLocation);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.sydetec.miss.weather");
        ActivityController<CityWeatherActivity> main = Robolectric.buildActivity(CityWeatherActivity.class, launch).setup();
        await(CityStore::hasCurrentLocation);
        advance(9000);
        await(() -> main.get().getSupportFragmentManager().findFragmentByTag("splash") == null);
        ((NavigationView) main.get().findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, open).setup();
        SettingsActivity settings = controller.get();
        ViewGroup root = (ViewGroup) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        // The fragment's root view is the bound layout root, so its binding gives direct access to
        // the switches.
        FragmentSettingsBinding binding = DataBindingUtil.getBinding(root);

        // A new install shows the notification and the ball; each switch removes its own and brings it back at once.
        Intent card = new Intent().putExtra("weather_card", new Weather());
        ServiceController<NotificationService> notification = Robolectric.buildService(NotificationService.class, card).create().startCommand(0, 1);
        ServiceController<WeatherBallService> ball = Robolectric.buildService(WeatherBallService.class, card).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both must be shown before switching: one posted notification, and a WeatherBallView
        // added to the window manager.
        await(() -> shadowOf(manager).size() == 1 && ballShown());
        // setChecked fires the switch's change listener just as a tap would.
        binding.notifySwitch.setChecked(false);
        await(() -> shadowOf(manager).size() == 0);
        binding.notifySwitch.setChecked(true);
        await(() -> shadowOf(manager).size() == 1);
        assertEquals("Weather ball", binding.weatherBallSwitch.getText().toString());
        binding.weatherBallSwitch.setChecked(false);
        await(() -> !ballShown());
        binding.weatherBallSwitch.setChecked(true);
        await(() -> ballShown());
        binding.metricTemperatureSwitch.setChecked(true);
        assertTrue(AppSettings.isMetricTemperature());

        // Unit dialogs: the detail card and the settings row show the chosen unit.
        City city = new City();
        city.id = "1001";
        city.name = "New York";
        Intent detailIntent = new Intent(app, WeatherDetailActivity.class).putExtra("location", city);
        ActivityController<WeatherDetailActivity> detail = Robolectric.buildActivity(WeatherDetailActivity.class, detailIntent).setup();
        await(() -> texts(detail.get()).contains("30.00 inHg"));
        chooseUnit(root.getChildAt(3), R.id.radio_button_f);
        // 24 °C × 9/5 + 32 = 75.2, shown as 75; 15 °C gives exactly 59.
        await(() -> texts(detail.get()).contains("75° / 59°"));
        chooseUnit(root.getChildAt(3), R.id.radio_button_c);
        await(() -> texts(detail.get()).contains("24° / 15°"));
        assertEquals("°C", AppSettings.getTemperatureUnit());
        assertTrue(AppSettings.isTemperatureUnitSet());
        chooseUnit(root.getChildAt(4), R.id.radio_button_hpa);
        // 30.00 inHg × 33.864 ≈ 1015.9 hPa, shown as 1016.
        await(() -> texts(detail.get()).contains("1016 hPa"));
        assertTrue(texts(settings).contains("hPa"));

        // About and the feedback web page.
        root.getChildAt(5).performClick();
        assertStarted(settings, AboutActivity.class);
        root.getChildAt(6).performClick();
        Activity page = assertStarted(settings, WebActivity.class);
        assertEquals(app.getString(R.string.toolbar_title_feedback), page.getTitle().toString());
        // The feedback page must load the URL ApiPaths builds for the web/feedback path.
        assertEquals(ApiPaths.buildUrl("web/feedback"), shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        // The detail screen, services and settings are torn down before the main activity, which
        // is destroyed last.
        detail.destroy();
        ball.destroy();
        notification.destroy();
        controller.destroy();
        main.destroy();
    }

    /**
     * Opens the unit dialog from its row, picks the radio button and confirms; the dialog must
     * then be closed.
     */
    private static void chooseUnit(View row, int radio) {
        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(radio).performClick();
        dialog.findViewById(R.id.positive_button).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Checks that the next start from the given activity targets the class, then builds, sets up
     * and returns that activity.
     */
    private static Activity assertStarted(Activity from, Class<? extends Activity> activity) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /**
     * Scans every view attached through the shadow window manager; the ball counts as shown if any
     * of them is a WeatherBallView.
     */
    private static boolean ballShown() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view instanceof WeatherBallView) return true;
        }
        return false;
    }

    private static List<String> texts(Activity activity) {
        // The clock is advanced 100 ms first so pending UI updates land before the texts are read.
        advance(100);
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * TextView and ViewGroup are checked separately, so a view that is both would be recorded and
     * also descended into.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
