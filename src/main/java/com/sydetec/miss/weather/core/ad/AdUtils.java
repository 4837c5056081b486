/*
 * Holds the string constants the ad code shares: Facebook placement IDs, the place keys used by
 * AdManager, and Mobvista credentials. getDuKeyJson reads the bundled duAdJson.txt asset into a
 * string.
 */
package com.sydetec.miss.weather.core.ad;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class AdUtils {

    public static final String FB_REPLACE_CITY = "YOUR_FB_PLACEMENT_ID_CITY";
    public static final String FB_REPLACE_SPLASH = "YOUR_FB_PLACEMENT_ID_SPLASH";
    public static final String FB_REPLACE_APP_EXIT = "YOUR_FB_PLACEMENT_ID_APP_EXIT";
    public static final String FB_REPLACE_WEATHER_EXIT = "YOUR_FB_PLACEMENT_ID_WEATHER_EXIT";

    //本地广告渠道
    public static final String DAP_AD_CITY = "fb_ad_city_place";
    /**
     * Each place value is a key of AdManager.sDuAds and may be a case in
     * AdManager.checkRecycleFBAd. When loadAd runs with first set, the same value is looked up in
     * Firebase Remote Config to get the Facebook placement ID.
     */
    public static final String DAP_AD_POST = "fb_ad_lifely_post";
    public static final String DAP_AD_SPLASH = "fb_ad_splash";
    public static final String DAP_AD_DRESS_DETAIL = "fb_ad_dress_detail";
    public static final String DAP_AD_WEATHER_DETAIL = "fb_ad_weather_detail";
    public static final String DAP_AD_FULL_SCREEN_DRESS = "fb_ad_full_screen_dress";
    public static final String DAP_AD_FULL_SCREEN_WEATHER_DETAIL = "fb_ad_full_screen_weather_detail";
    public static final String DAP_AD_FULL_SCREEN_EXIT = "fb_ad_full_screen_exit";
    public static final String DAP_PLACE_LOCK_SCREEN = "ad_lock_screen";//锁屏



    //mobvista ads
    public static final String MOBVISTA_APP_ID = "YOUR_MOBVISTA_APP_ID";
    public static final String MOBVISTA_APP_KEY = "YOUR_MOBVISTA_APP_KEY";

    public static final String MOBVISTA_NATIVE_AD_GAME_UNIT_AD = "YOUR_MOBVISTA_GAME_UNIT_ID";
    public static final String MOBVISTA_NATIVE_AD_FEATURED_UNIT_AD = "YOUR_MOBVISTA_FEATURED_UNIT_ID";

    /**
     * Reads the whole asset in 4 KB chunks and decodes it with the platform default charset. On an
     * IOException the error is logged and whatever was read so far is returned; a missing asset
     * yields an empty string, not an exception.
     */
    public static String getDuKeyJson(Context context) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        InputStream in = null;
        BufferedInputStream buffIn = null;
        try {
            in = context.getAssets().open("duAdJson.txt");
            buffIn = new BufferedInputStream(in);
            byte[] buffer = new byte[1024 * 4];
            int n;
            // With a non-empty buffer, read returns at least one byte or -1, so the > 0 test stops
            // only at end of stream.
            while ((n = buffIn.read(buffer)) > 0) {
                outputStream.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.e("", "IOException :" + e.getMessage());
        } finally {
            // Closing the buffered wrapper also closes the asset stream under it. If open threw,
            // buffIn is still null and closeQuietly skips it.
            closeQuietly(buffIn);
        }
        return outputStream.toString();
    }

    /**
     * Swallows close failures, so cleanup in a finally block can't replace the returned result
     * with an exception.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignore) {
            }
        }
    }
}
