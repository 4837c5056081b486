/*
 * Exposes the name, description, call-to-action text and icon URL of an ad's campaign to a
 * data-bound layout. setAd swaps the ad and calls notifyChange, so every bound getter is read
 * again. Each getter dereferences ad.campaign, so both the ad and its campaign need to be set
 * before binding reads them.
 */
package com.sydetec.miss.weather.core.model2;

import android.databinding.BaseObservable;

import com.mobvista.msdk.out.Campaign;
import com.sydetec.miss.weather.core.model.ad.MobvistaAd;

public class AdViewModel extends BaseObservable {

    private MobvistaAd ad;

    public AdViewModel(MobvistaAd ad) {
        this.ad = ad;
    }

    public void setAd(MobvistaAd ad) {
        this.ad = ad;
        notifyChange();
    }

    public String getAppName() {
        return ad.campaign.getAppName();
    }

    public String getAppDesc() {
        return ad.campaign.getAppDesc();
    }

    public String getAdCall() {
        return ad.campaign.getAdCall();
    }

    public String getIconUrl() {
        return ad.campaign.getIconUrl();
    }

    public Campaign getCampaign() {
        return ad.campaign;
    }

    public void onStart() {

    }

    public void onStop() {

    }
}
