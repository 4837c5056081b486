// Stand-in for the Facebook Audience Network SDK: a native ad that answers "no fill" unless a test set a fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeAd implements Ad {

    // title, body, callToAction, iconUrl, coverImageUrl, adChoicesIconUrl; null means no fill
    private static String[] sTestFill;

    private AdListener adListener;
    private String[] fill;
    private View registeredView;

    /**
     * Context and placement id are ignored and no request is made, whereas the Audience Network
     * SDK loads an ad for the placement; loadAd answers only from the test fill.
     */
    public NativeAd(Context context, String placementId) {
    }

    /**
     * Test hook: later loads fill with these fields; a null title restores the default "no fill".
     */
    public static void setTestFill(String title, String body, String callToAction,
                                   String iconUrl, String coverImageUrl, String adChoicesIconUrl) {
        sTestFill = title == null ? null
                : new String[]{title, body, callToAction, iconUrl, coverImageUrl, adChoicesIconUrl};
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        final String[] testFill = sTestFill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fill = testFill;
                if (adListener == null) {
                    return;
                }
                if (fill == null) {
                    adListener.onError(NativeAd.this, AdError.NO_FILL);
                } else {
                    adListener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public String getAdTitle() {
        return fill == null ? null : fill[0];
    }

    public String getAdBody() {
        return fill == null ? null : fill[1];
    }

    public String getAdCallToAction() {
        return fill == null ? null : fill[2];
    }

    public Image getAdIcon() {
        return fill == null || fill[3] == null ? null : new Image(fill[3]);
    }

    public Image getAdCoverImage() {
        return fill == null || fill[4] == null ? null : new Image(fill[4]);
    }

    public Image getAdChoicesIcon() {
        return fill == null || fill[5] == null ? null : new Image(fill[5]);
    }

    public void registerViewForInteraction(View view) {
        registeredView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null) {
                    adListener.onAdClicked(NativeAd.this);
                }
            }
        });
    }

    public void unregisterView() {
        if (registeredView != null) {
            registeredView.setOnClickListener(null);
            registeredView = null;
        }
    }

    /**
     * Holds only the URL; the SDK's Image also reports width and height.
     */
    public static class Image {

        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
