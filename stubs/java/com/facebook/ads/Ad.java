// Stand-in for the Facebook Audience Network SDK: the Ad interface every ad type implements.
package com.facebook.ads;

public interface Ad {

    void loadAd();
}
