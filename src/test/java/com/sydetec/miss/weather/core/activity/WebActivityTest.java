/*
 * Checks WebActivity through its own static launch helper, so the Intent and extras under test are
 * the ones the app builds. The private launch method calls that helper from a bare Activity, takes
 * the Intent it started and builds the real WebActivity from it. The first test covers the loaded
 * URL, JavaScript, the screen event, the progress bar driven by the WebViewClient and
 * WebChromeClient, and back presses against the WebView history. The second test covers
 * shouldOverrideUrlLoading for plain web links, an app scheme with and without an installed
 * handler, mail links, and links that no activity resolves.
 */
package com.sydetec.miss.weather.core.activity;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.sydetec.miss.weather.ApiPaths;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.WithServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest extends WithServer {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loadsPageShowsProgressAndGoesBackInHistory() {
        // Recording starts before the launch, so the screen event sent while the activity is set
        // up ends up in EVENTS.
        recordEvents();
        String url = ApiPaths.buildUrl("web/video/s-f1");
        WebActivity activity = launch(url);
        WebView webView = (WebView) activity.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(url, shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(EVENTS.contains("screen/wap"));

        ProgressBar progress = (ProgressBar) activity.findViewById(R.id.progress_bar);
        // The bar is shown when the page starts. At 40 % progress it stays visible and holds that
        // value, and at 100 % it is hidden.
        shadow.getWebViewClient().onPageStarted(webView, url, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadow.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, progress.getProgress());
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadow.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());

        // A link followed inside the page: back returns to the first page, then closes the screen.
        shadow.pushEntryToHistory(url);
        shadow.pushEntryToHistory(ApiPaths.buildUrl("web/edition/s-r3"));
        // With two history entries, the first press goes back inside the WebView (one goBack) and
        // the screen stays open. On the second press the goBack count stays at 1 and the activity
        // finishes instead.
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksStayInsideOrOpenTheAppOrItsStore() {
        WebActivity activity = launch(ApiPaths.buildUrl("web/video/s-f1"));
        WebView webView = (WebView) activity.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // An ordinary web link returns false, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/page"));

        String link = "lifelyus://post/s-f1";
        // With no handler for the app scheme, the link is consumed and a store details page
        // carrying a referrer is started in its place.
        assertTrue(client.shouldOverrideUrlLoading(webView, link));
        assertEquals("market://details?id=com.sydetec.lifely&referrer=utm_medium%3Ddraw%26utm_source%3Dmissweather",
                nextStarted().getDataString());
        ResolveInfo lifely = new ResolveInfo();
        lifely.activityInfo = new android.content.pm.ActivityInfo();
        lifely.activityInfo.packageName = "com.sydetec.lifely";
        lifely.activityInfo.name = "com.sydetec.lifely.Main";
        // Once a resolver for the bare scheme is registered, the same link is started as
        // ACTION_VIEW with the link itself as data.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("lifelyus://")), lifely);
        assertTrue(client.shouldOverrideUrlLoading(webView, link));
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(link, open.getDataString());

        // A mail link is handed to an outside activity with CATEGORY_BROWSABLE and is not loaded
        // in the page.
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:help@example.com"));
        Intent mail = nextStarted();
        assertEquals("mailto:help@example.com", mail.getDataString());
        assertTrue(mail.hasCategory(Intent.CATEGORY_BROWSABLE));

        // A link that no app opens is ignored.
        shadowOf(app).checkActivities(true);
        // The call still returns true, so the WebView does not load the link, yet nothing is
        // started.
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:help@example.com"));
        assertNull(nextStarted());
    }

    private WebActivity launch(String url) {
        // The helper is called only for the Intent it starts; the WebActivity under test is then
        // built from that Intent.
        WebActivity.launch(Robolectric.setupActivity(android.app.Activity.class), url, "");
        Intent intent = nextStarted();
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private Intent nextStarted() {
        // Each call takes one started Intent off the queue and returns null when none is left, so
        // every check reads the start caused by the step just before it.
        return shadowOf(app).getNextStartedActivity();
    }
}
