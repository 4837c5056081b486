/*
 * Follows the lock screen from the screen-on broadcast to switching it off. The test starts
 * LockScreenService and NotificationService by hand, sends ACTION_SCREEN_ON and builds the single
 * activity that was started. It reads that activity's city, date and temperatures, then turns the
 * setting off and confirms a second screen-on starts nothing. The default time zone is changed for
 * the test and restored after it.
 */
package com.sydetec.miss.weather.core.activity;

import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.Fixtures;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.WithServer;
import com.sydetec.miss.weather.core.service.LockScreenService;
import com.sydetec.miss.weather.core.service.NotificationService;
import com.sydetec.miss.weather.core.ui.contract.LockScreenSettingActivity;
import com.sydetec.miss.weather.core.utils.DateUtils;
import com.sydetec.miss.weather.databinding.ActivityLockmainBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest extends WithServer {
    /**
     * Captured when the test instance is built, before the test changes the default zone, so
     * restoreZone can put it back.
     */
    private final TimeZone defaultZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(defaultZone);
    }

    @Test
    public void screenOnShowsCurrentCityWeatherAndSettingTurnsItOff() {
        // A zone whose weekday differs from GMT's right now: the date line must follow the device zone.
        String zone = Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY) < 10
                ? "Pacific/Pago_Pago" : "Pacific/Kiritimati";
        // Before 10:00 GMT, Pago Pago at UTC−11 is still on the previous day; at 09:00 GMT it is
        // 22:00 there. From 10:00 GMT, Kiritimati at UTC+14 is on the next day; at 10:00 GMT it is
        // 00:00 there.
        TimeZone.setDefault(TimeZone.getTimeZone(zone));
        recordEvents();
        Application app = RuntimeEnvironment.getApplication();
        Fixtures.locateNewYork();
        AppSettings.setTemperatureUnit(app.getString(R.string.settings_temperature_unit_c));
        AppSettings.setTemperatureUnitSelected(true);

        // The Application starts the lock-screen service, which listens for screen-on.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LockScreenService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(LockScreenService.class, service).create().startCommand(0, 1);
        // The notification service listens for screen-on too; a screen-on still opens one lock screen.
        Robolectric.buildService(NotificationService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        advance(0);
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // A second null read proves the two screen-on listeners together started exactly one
        // activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class, lock).setup().get();
        View root = activity.findViewById(android.R.id.content);
        await(() -> hasText(root, "New York"));
        // The first child of the content view is the inflated layout root that carries the
        // binding.
        ActivityLockmainBinding binding = DataBindingUtil.findBinding(((android.view.ViewGroup) root).getChildAt(0));
        // Both halves of the expected date use the test zone: the weekday through DateUtils with
        // the zone id, and dd/MM through SimpleDateFormat's default zone.
        assertEquals(DateUtils.formatWeekdayName(zone, System.currentTimeMillis()) + " "
                + new SimpleDateFormat("dd/MM").format(new Date()), binding.dateText.getText().toString());
        assertTrue(hasText(root, "22\u00B0"));  // feels like
        assertTrue(hasText(root, "24\u00B0 / 15\u00B0"));

        // The settings button opens the lock-screen setting; its switch turns the lock screen off.
        ArrayList<View> found = new ArrayList<>();
        // The settings button is matched by its content description, not by visible text.
        root.findViewsWithText(found, activity.getString(R.string.action_settings), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        Intent setting = shadowOf(activity).getNextStartedActivity();
        assertEquals(LockScreenSettingActivity.class.getName(), setting.getComponent().getClassName());
        LockScreenSettingActivity settingActivity = Robolectric.buildActivity(LockScreenSettingActivity.class, setting).setup().get();
        SwitchCompat switchLock = settingActivity.findViewById(R.id.switch_lock_notification);
        assertTrue(switchLock.isChecked());
        switchLock.performClick();
        assertFalse(AppSettings.isLockNotificationEnabled());
        assertTrue(EVENTS.contains("smart_locker/turn_off/null"));

        // With the setting off, the same broadcast starts no activity.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        advance(0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * findViewsWithText matches case-insensitively on containment, so "22°" would also match a
     * longer text that contains it.
     */
    private static boolean hasText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
