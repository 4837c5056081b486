package com.sydetec.suandroidbase.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the system share chooser and app-store pages.
 */
public class ShareUtils {
    /**
     * Package of the promoted Lifely app, the target of openMarket, openGooglePlay and openMarketWeb.
     */
    public static final String PROMOTED_PACKAGE = "com.sydetec.lifely";

    private static final String GOOGLE_PLAY_PACKAGE = "com.android.vending";
    private static final String MARKET_URL = "market://details?id=";
    private static final String WEB_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * Shares the text followed by the URL through the system chooser.
     */
    public static void shareText(Context context, String url, String text) {
        String content = TextUtils.isEmpty(text) ? url : (TextUtils.isEmpty(url) ? text : text + " " + url);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        Intent chooser = Intent.createChooser(intent, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * This app's own store page.
     */
    public static void openMarketPage(Context context) {
        open(context, MARKET_URL + context.getPackageName(), null, WEB_URL + context.getPackageName());
    }

    /**
     * The promoted app's page in any market app.
     */
    public static void openMarket(Context context, String referrer) {
        open(context, MARKET_URL + PROMOTED_PACKAGE + referrerQuery(referrer), null, promotedWebUrl(referrer));
    }

    /**
     * The promoted app's page in Google Play.
     */
    public static void openGooglePlay(Context context, String referrer) {
        open(context, MARKET_URL + PROMOTED_PACKAGE + referrerQuery(referrer), GOOGLE_PLAY_PACKAGE, promotedWebUrl(referrer));
    }

    /**
     * The promoted app's page on the store's web site, for when no market app is installed.
     */
    public static void openMarketWeb(Context context, String referrer) {
        open(context, promotedWebUrl(referrer), null, null);
    }

    private static String promotedWebUrl(String referrer) {
        return WEB_URL + PROMOTED_PACKAGE + referrerQuery(referrer);
    }

    private static String referrerQuery(String referrer) {
        return TextUtils.isEmpty(referrer) ? "" : "&referrer=" + Uri.encode(referrer);
    }

    /**
     * Opens url, in targetPackage if given; falls back to fallbackUrl when nothing handles it.
     */
    private static void open(Context context, String url, String targetPackage, String fallbackUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (targetPackage != null) {
            intent.setPackage(targetPackage);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (fallbackUrl != null) {
                open(context, fallbackUrl, null, null);
            }
        }
    }
}
