/*
 * Checks installed apps through the caller's PackageManager. Two methods ask whether any activity
 * handles a given link scheme, and one looks up the Play Store package by name.
 */
package com.sydetec.miss.weather;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class AppUtils {

    /**
     * True when an installed app opens lifelyus:// links.
     */
    public static boolean isLifelyInstalled(PackageManager pm) {
        return !pm.queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse("lifelyus://")), 0).isEmpty();
    }

    public static boolean isGooglePlayMissing(PackageManager pm) {
        try {
            // Flags 0 asks for no extra package details; only success or NameNotFoundException
            // matters.
            pm.getPackageInfo("com.android.vending", 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    /**
     * True when any installed app opens market:// links.
     */
    public static boolean isMarketInstalled(PackageManager pm) {
        return !pm.queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details")), 0).isEmpty();
    }
}
