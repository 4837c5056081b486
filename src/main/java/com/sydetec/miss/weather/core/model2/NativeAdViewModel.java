/*
 * Presents a Facebook NativeAd or a DU native ad through one set of bindable getters, and each
 * getter picks its source by testing nativeAd for null. bindAdViews sets which of two views is
 * visible: a NativeAd fills the ad layout's media view and AdChoices container, and anything else
 * shows the fallback view. The setters notify every bound property, but while nativeAd is non-null
 * a new duAd changes nothing the getters return.
 */
package com.sydetec.miss.weather.core.model2;

import android.databinding.BaseObservable;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.sydetec.miss.weather.R;

public class NativeAdViewModel extends BaseObservable {

    private NativeAd nativeAd;
    private com.duapps.ad.DuNativeAd duAd;

    /**
     * Each constructor sets only one source. The getters use nativeAd when it is set and duAd
     * otherwise, so at least one of the two must be non-null.
     */
    public NativeAdViewModel(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public NativeAdViewModel(com.duapps.ad.DuNativeAd duAd) {
        this.duAd = duAd;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        notifyChange();
    }

    public void setDuAd(com.duapps.ad.DuNativeAd duAd) {
        this.duAd = duAd;
        notifyChange();
    }

    public String getAdCoverUrl() {
        // For a NativeAd the cover URL comes from its cover image object; for a DU ad it is the
        // main image URL.
        return nativeAd == null ? duAd.getImageUrl() : nativeAd.getAdCoverImage().getUrl();
    }

    public String getAdBody() {
        return nativeAd == null ? duAd.getShortDesc() : nativeAd.getAdBody();
    }

    /**
     * On the DU path only the exact empty string counts as a missing icon and falls back to the
     * main image URL, so a null icon URL is returned unchanged. On the NativeAd path a missing
     * icon gives null.
     */
    public String getAdIconUrl() {
        if (nativeAd == null) {
            String url = duAd.getIconUrl();
            if ("".equals(url)) {
                url = duAd.getImageUrl();
            }
            return url;
        } else {
            return nativeAd.getAdIcon() == null ? null : nativeAd.getAdIcon().getUrl();
        }
    }

    public String getAdCallToAction() {
        return nativeAd == null ? duAd.getCallToAction() : nativeAd.getAdCallToAction();
    }

    public String getAdSocialContext() {
        // For a NativeAd this is the AdChoices icon URL, or null when the ad has none.
        return nativeAd == null ? duAd.getImageUrl() : nativeAd.getAdChoicesIcon() == null ? null : nativeAd.getAdChoicesIcon().getUrl();
    }

    public String getAdTitle() {
        return nativeAd == null ? duAd.getTitle() : nativeAd.getAdTitle();
    }

    public void bindAdViews(View fallback, View adView) {
        // The ad view is shown only for a NativeAd. A DU-only model always takes the fallback
        // branch.
        if (nativeAd != null && adView != null) {
            // On this path the fallback is optional, and it is hidden only when one is given.
            adView.setVisibility(View.VISIBLE);
            if (fallback != null)
                fallback.setVisibility(View.GONE);
            // Both ids must exist inside adView's layout, because the views found here are used
            // without null checks.
            MediaView mediaView = adView.findViewById(R.id.ad_media_view);
            LinearLayout adChoicesContainer
                    = adView.findViewById(R.id.ad_choices_container);
            // Clears any AdChoicesView left from an earlier bind, so a recycled adView ends up
            // with exactly one after rebinding.
            adChoicesContainer.removeAllViews();
            mediaView.setNativeAd(nativeAd);
            adChoicesContainer.addView(new AdChoicesView(
                    adView.getContext(), nativeAd, true));
        } else {
            if (adView != null) {
                adView.setVisibility(View.GONE);
            }
            fallback.setVisibility(View.VISIBLE);
        }
    }
}
