// Stand-in for the Facebook Audience Network SDK: load and click callbacks, called on the main thread.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
