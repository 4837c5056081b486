package com.sydetec.miss.weather;

import android.os.Looper;

import com.sydetec.miss.weather.core.database.DatabaseHelper;
import com.sydetec.miss.weather.core.manager.CityStore;
import com.sydetec.miss.weather.core.manager.ConfigPrefs;
import com.sydetec.miss.weather.core.receiver.LockScreenReceiver;
import com.sydetec.miss.weather.core.service.NotificationService;
import com.sydetec.miss.weather.server.WeatherServer;
import com.sydetec.suandroidbase.executor.BackgroundExecutor;
import com.sydetec.suandroidbase.image.SUImageLoader;
import com.sydetec.suandroidbase.statics.BaseStatics;
import com.sydetec.suandroidbase.statics.StaticsHandler;
import com.sydetec.suandroidbase.statics.model.IMetrics;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the server stand-in on the port of R.string.api_base_url, the JVM proxy pointing the two
 * third-party URLs at it, a handler that records statistics events, and a wait that runs the main looper.
 */
public abstract class WithServer {
    public static final int PORT = 8787;
    public static final List<String> EVENTS = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        if (Boolean.getBoolean("log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(PORT));
        // No https service is stood in: what an SDK would send over https stays on this machine too.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(PORT));
        try {
            WeatherServer.start(PORT);
        } catch (BindException alreadyRunning) {
            // started by an earlier test class of this JVM
        }
    }

    /**
     * Robolectric gives each test a new Application but keeps static fields: the singletons holding
     * the last test's database and preferences are dropped, so the next test starts as a new install.
     */
    @After
    public void dropSingletons() throws Exception {
        // Answers still on their way would run in the next test's looper, against its emptied singletons: they land
        // in this test, until the looper has stayed quiet a while.
        for (int quiet = 0, round = 0; quiet < 3 && round < 40; round++) {
            Thread.sleep(50);
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
        }
        CityStore.setCities(null);
        for (Field field : new Field[]{DatabaseHelper.class.getDeclaredField("instance"),
                ConfigPrefs.class.getDeclaredField("prefs")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        Field foreground = NotificationService.class.getDeclaredField("foregroundStarted");
        foreground.setAccessible(true);
        foreground.set(null, false);
        // Services a test left running hold the screen-on registration, made with that test's app.
        Field screenOn = LockScreenReceiver.class.getDeclaredField("registrations");
        screenOn.setAccessible(true);
        screenOn.set(null, 0);
        // An image download or file write still running would land in the next test's app (the splash cache, say).
        Field loader = SUImageLoader.class.getDeclaredField("EXECUTOR");
        loader.setAccessible(true);
        ThreadPoolExecutor images = (ThreadPoolExecutor) loader.get(null);
        long end = System.currentTimeMillis() + 15000;
        while ((images.getActiveCount() > 0 || !images.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        CountDownLatch writes = new CountDownLatch(1);
        BackgroundExecutor.getInstance().execute(writes::countDown);
        writes.await(15, TimeUnit.SECONDS);
    }

    /** Records every event as "category/action/label", and each screen name as "screen/name". */
    public static void recordEvents() {
        EVENTS.clear();
        BaseStatics.HANDLERS.remove(RECORDER);
        BaseStatics.HANDLERS.add(RECORDER);
    }

    private static final StaticsHandler RECORDER = new StaticsHandler() {
        @Override
        public void onActionEvent(String category, String action, String label, Map<Integer, String> metrics) {
            EVENTS.add(category + "/" + action + "/" + label);
        }

        @Override
        public void onPageStart(String screenName) {
            EVENTS.add("screen/" + screenName);
        }

        @Override
        public void updateUserMetrics(List<IMetrics> metrics) {
            EVENTS.add("metrics/" + metrics.size());
        }
    };

    /** Runs the main looper until the condition holds (background requests post their results to it). */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper's clock run on, firing delayed messages and timers. */
    public static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The event bus is a static singleton too: a finished test's subscribers would take the next test's events. */
    @After
    public void dropBus() throws Exception {
        Field bus = com.hwangjr.rxbus.RxBus.class.getDeclaredField("sBus");
        bus.setAccessible(true);
        bus.set(null, null);
    }
}
