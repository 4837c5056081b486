// Stand-in for the DU Ad Platform SDK: a native ad that answers "no fill" unless a test set a fill.
package com.duapps.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class DuNativeAd {

    // title, shortDesc, callToAction, iconUrl, imageUrl; null means no fill
    private static String[] sTestFill;

    private DuAdListener listener;
    private String[] fill;
    private View registeredView;

    /**
     * Context, pid and cache size are ignored here and no request is made, whereas the SDK fetches
     * an ad for the placement; a load answers only from setTestFill's fields.
     */
    public DuNativeAd(Context context, int pid, int cacheSize) {
    }

    /**
     * Test hook: later loads fill with these fields; a null title restores the default "no fill".
     */
    public static void setTestFill(String title, String shortDesc, String callToAction,
                                   String iconUrl, String imageUrl) {
        sTestFill = title == null ? null
                : new String[]{title, shortDesc, callToAction, iconUrl, imageUrl};
    }

    public void setMobulaAdListener(DuAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        final String[] testFill = sTestFill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fill = testFill;
                if (listener == null) {
                    return;
                }
                if (fill == null) {
                    listener.onError(DuNativeAd.this, AdError.NO_FILL_ERROR);
                } else {
                    listener.onAdLoaded(DuNativeAd.this);
                }
            }
        });
    }

    public String getTitle() {
        return fill == null ? null : fill[0];
    }

    public String getShortDesc() {
        return fill == null ? null : fill[1];
    }

    public String getCallToAction() {
        return fill == null ? null : fill[2];
    }

    public String getIconUrl() {
        return fill == null ? null : fill[3];
    }

    public String getImageUrl() {
        return fill == null ? null : fill[4];
    }

    public void registerViewForInteraction(View view) {
        registeredView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(DuNativeAd.this);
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
}
