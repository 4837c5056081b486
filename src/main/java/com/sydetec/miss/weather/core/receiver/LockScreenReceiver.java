package com.sydetec.miss.weather.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.core.activity.LockScreenActivity;

public class LockScreenReceiver extends BroadcastReceiver {

    /**
     * One shared instance, so register and unregister calls from different services refer to the
     * same receiver object.
     */
    private static LockScreenReceiver receiver;
    /**
     * Services that have registered and not yet unregistered. The receiver is registered once,
     * with the application context, while any of them runs, so a screen-on starts one lock screen.
     */
    private static int registrations;

    public static void register(Context context) {
        if (receiver == null) {
            receiver = new LockScreenReceiver();
        }
        // SCREEN_ON is only delivered to receivers registered at runtime, which is why this is
        // registered in code and not in the manifest.
        if (registrations++ == 0) {
            context.getApplicationContext().registerReceiver(receiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
        }
    }

    public static void unregister(Context context) {
        if (receiver != null && --registrations == 0) {
            context.getApplicationContext().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The setting is checked on every screen-on, so turning it off takes effect without
        // unregistering.
        if (AppSettings.isLockNotificationEnabled() && intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            Intent lockScreen = new Intent(context, LockScreenActivity.class);
            // NEW_TASK is required to start an activity from a non-activity context.
            lockScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(lockScreen);
        }
    }
}
