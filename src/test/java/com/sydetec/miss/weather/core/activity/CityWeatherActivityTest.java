/*
 * Boots the launcher activity under Robolectric and drives its drawer, reading back started
 * intents, dialogs, toasts, settings and recorded events. Each test first calls start(). The
 * drawer helper clears recorded activity starts before each press and idles the main looper after
 * it, so nextStarted() reports only what that press launched. checkUpgrade() turns the running
 * count of shown UpgradeDialogs into 1 or 0 per press. The upgrade system property and the Rx
 * scheduler hook are process-wide, so reset() clears both after every test.
 */
package com.sydetec.miss.weather.core.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.NavigationView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.WithServer;
import com.sydetec.miss.weather.core.manager.CityStore;
import com.sydetec.miss.weather.core.view.RemoveAdDialog;
import com.sydetec.miss.weather.core.view.ShareDialog;
import com.sydetec.miss.weather.core.view.UpgradeDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CityWeatherActivityTest extends WithServer {
    /**
     * The application's shadow records started activities, granted permissions and installed
     * packages for every helper below.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by start(); any helper that reads views needs start() to have run first.
     */
    private CityWeatherActivity activity;
    /**
     * System property key under which upgradeDialogByPriority places a JSON upgrade answer with a
     * version code and a priority.
     */
    private static final String UPGRADE = "weather.server/weather/upgrade";

    /**
     * Runs after each test whatever its outcome, so a later test sees neither the upgrade answer
     * nor the immediate IO scheduler.
     */
    @After
    public void reset() {
        System.clearProperty(UPGRADE);
        RxJavaHooks.reset();
    }

    /**
     * The promoted-app intent carries no package until a package named com.android.vending is
     * installed into the shadow package manager. After that the intent targets that package and
     * its data gains the referrer query.
     */
    @Test
    public void drawerActions() throws Exception {
        start();
        advance(3000);   // no ad fill: the splash ends, then the upgrade check runs once
        await(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertEquals("New version", text(upgrade, R.id.title));
        assertEquals("Faster city search.", text(upgrade, R.id.message));
        upgrade.findViewById(R.id.button_upgrade).performClick();
        assertEquals("market://details?id=com.sydetec.miss.weather", nextStarted().getDataString());
        assertFalse(upgrade.isShowing());

        drawer(R.id.nav_settings);
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        drawer(R.id.nav_rate);
        assertEquals("market://details?id=com.sydetec.miss.weather", nextStarted().getDataString());
        drawer(R.id.nav_promoted_app);
        Intent market = nextStarted();
        assertEquals("market://details?id=com.sydetec.lifely", market.getDataString());
        assertNull(market.getPackage());
        shadowOf(app.getPackageManager()).installPackage(packageInfo("com.android.vending"));
        drawer(R.id.nav_promoted_app);
        market = nextStarted();
        assertEquals("com.android.vending", market.getPackage());
        // The data string is passed as the failure message, so a failed check prints the whole
        // URL.
        assertTrue(market.getDataString(), market.getDataString().endsWith("&referrer=utm_medium%3Ddraw%26utm_source%3Dmissweather"));

        String link = "https://play.google.com/store/apps/details?id=com.sydetec.miss.weather";
        // Share items are pressed by their index in the dialog, 0 to 3: chooser, web share,
        // Messenger, copy link.
        share(0);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I check the weather and what to wear with Weather. " + link, send.getStringExtra(Intent.EXTRA_TEXT));
        share(1);   // no Facebook app: the SDK's web dialog
        assertEquals("com.facebook.FacebookActivity", nextStarted().getComponent().getClassName());
        share(2);
        assertEquals("Messenger is not installed", ShadowToast.getTextOfLatestToast());
        share(3);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        // The billing stand-in answers unpaid: purchase and restore fail, ads stay.
        drawer(R.id.nav_remove_ads);
        Dialog removeAds = ShadowDialog.getLatestDialog();
        assertTrue(removeAds instanceof RemoveAdDialog);
        assertEquals("Remove ads", text(removeAds, R.id.title));
        removeAds.findViewById(R.id.positive_button).performClick();
        assertEquals("Purchase failed", ShadowToast.getTextOfLatestToast());
        drawer(R.id.nav_restore);
        Dialog restore = ShadowDialog.getLatestDialog();
        assertEquals("Restore purchase", text(restore, R.id.title));
        restore.findViewById(R.id.positive_button).performClick();
        assertEquals("Nothing to restore", ShadowToast.getTextOfLatestToast());
        // Both dialogs close after their positive button, and the ad-removed flag stays false.
        assertFalse(removeAds.isShowing() || restore.isShowing());
        assertFalse(AppSettings.isAdRemoved());
    }

    /**
     * Each checkUpgrade() returns 1 if the press showed a new upgrade dialog, otherwise 0.
     * Repeated calls expose the throttle for each priority: LOW shows once, NORMAL shows again
     * only once its shown time is three days old, and HIGH shows on every check.
     */
    @Test
    public void upgradeDialogByPriority() throws Exception {
        start();   // the splash stays: only the drawer's checks run
        // IO work now runs on the calling thread, so any dialog already exists when drawer()
        // returns; reset() removes this hook.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        assertEquals(1, checkUpgrade());   // LOW: once per version
        assertEquals(0, checkUpgrade());

        System.setProperty(UPGRADE, "{\"versionCode\":2,\"priority\":\"NORMAL\"}");   // at most once every three days
        assertEquals(1, checkUpgrade());
        assertEquals(0, checkUpgrade());
        // 259200000 ms is 3 × 24 × 60 × 60 × 1000, exactly three days. Moving version 2's shown
        // time back by that much lets NORMAL show again.
        AppSettings.setUpgradeShownTime(2, System.currentTimeMillis() - 259200000L);
        assertEquals(1, checkUpgrade());

        System.setProperty(UPGRADE, "{\"versionCode\":2,\"priority\":\"HIGH\"}");   // every check; Later only dismisses
        assertEquals(1, checkUpgrade());
        Dialog high = ShadowDialog.getLatestDialog();
        high.findViewById(R.id.button_later).performClick();
        assertFalse(high.isShowing());
        // Later only dismisses the dialog: nothing is started, so the queue of started activities
        // is empty and returns null.
        assertNull(nextStarted());
        assertEquals(1, checkUpgrade());

        // Not newer than the installed version: nothing.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        // The installed versionCode 2 now equals the offered 2, so even the HIGH answer shows
        // nothing.
        assertEquals(0, checkUpgrade());
    }

    /**
     * recordEvents() runs before start() so that events fired during launch can appear in EVENTS.
     */
    @Test
    public void deviceLocationLocatesTheFirstTab() throws Exception {
        recordEvents();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The network provider is enabled and given a last known location before start(), so both
        // are in place when the activity is created.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location london = new Location(LocationManager.NETWORK_PROVIDER);
        london.setLatitude(51.5074);
        london.setLongitude(-0.1278);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, london);
        start();
        await(CityStore::hasCurrentLocation);   // the IP says New York
        advance(9000);
        await(() -> "London".equals(((TextView) activity.findViewById(R.id.text_city_name)).getText().toString()));
        assertTrue(EVENTS.contains("location/success/location_service"));
    }

    @SuppressWarnings("unchecked")
    private void start() throws Exception {
        // Like Android: normal permissions granted at install, the manifest's content providers (here the
        // Facebook SDK's init) created at process start.
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET);
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
        await(AppSettings::hasCurrentLocation);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        activity = Robolectric.buildActivity(CityWeatherActivity.class, launch).setup().get();
    }

    /**
     * Clearing first drops starts from earlier steps. performIdentifierAction fires the item's
     * handler as a tap would, and idling the main looper runs the posted work, such as dialog
     * shows and toasts.
     */
    private void drawer(int id) {
        shadowOf(app).clearNextStartedActivities();
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(id, 0);
        ShadowLooper.idleMainLooper();
    }

    /**
     * The first child of the dialog's content view holds the items in display order. Every item
     * press must dismiss the dialog.
     */
    private void share(int index) {
        drawer(R.id.nav_share);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        ViewGroup items = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        items.getChildAt(index).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * getShownDialogs keeps every dialog shown during the test, so the count before and after
     * isolates this press; for example, 3 before and 4 after gives 1.
     */
    private int checkUpgrade() {
        int before = upgradeDialogs();
        drawer(R.id.nav_upgrade);
        return upgradeDialogs() - before;
    }

    private static int upgradeDialogs() {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            count += dialog instanceof UpgradeDialog ? 1 : 0;
        }
        return count;
    }

    /**
     * Each call removes the intent it returns and yields null once nothing else was started.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * A package name alone is enough for the shadow package manager to treat the package as
     * installed.
     */
    private static PackageInfo packageInfo(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        return info;
    }
}
