// Stand-in for the DU Ad Platform SDK: load and click callbacks of a DuNativeAd, called on the main thread.
package com.duapps.ad;

public interface DuAdListener {

    void onError(DuNativeAd ad, AdError error);

    void onAdLoaded(DuNativeAd ad);

    void onClick(DuNativeAd ad);
}
