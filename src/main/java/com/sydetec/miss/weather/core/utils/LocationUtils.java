/*
 * Checks whether the GPS or network location provider is enabled, and picks the most accurate
 * last-known fix across enabled providers.
 */
package com.sydetec.miss.weather.core.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

public class LocationUtils {

    public static boolean isLocationEnabled(Context context) {
        // True if either of these two providers is on; no other provider is consulted.
        return isGpsProviderEnabled(context) || isNetworkProviderEnabled(context);
    }

    public static boolean isNetworkProviderEnabled(Context context) {
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean isGpsProviderEnabled(Context context) {
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static Location getBestLastKnownLocation(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = lm.getProviders(true);

        Location bestLocation = null;
        // Keeps the fix with the smallest accuracy radius, so a lower getAccuracy value wins. The
        // age of the fixes is not compared, and null comes back if no enabled provider has a
        // cached fix.
        for (String provider : providers) {
            Location location = lm.getLastKnownLocation(provider);
            if (location != null) {
                if (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = location;
                }
            }
        }
        return bestLocation;
    }
}
