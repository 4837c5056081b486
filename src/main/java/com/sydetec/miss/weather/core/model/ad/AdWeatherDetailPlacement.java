/*
 * Ad card using the card_ad_weather_detail layout, flagged for preloading; on bind it passes the
 * holder's binding, its ad place and the list position to AdManager.
 */
package com.sydetec.miss.weather.core.model.ad;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.adapter.ModelListAdapter;
import com.sydetec.miss.weather.core.ad.AdManager;

public class AdWeatherDetailPlacement extends AdPlacement{

    private String adPlace;

    public AdWeatherDetailPlacement(String adPlace) {
        this.adPlace = adPlace;
        this.isFetchAd = true;
    }

    @Override
    public ViewDataBinding getAdView(ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.card_ad_weather_detail, parent, false);
    }

    @Override
    public void bindAdView(ModelListAdapter.AdViewHolder holder, int position) {
        AdManager.loadAd(holder.getBinding(), adPlace, position, true, null);
    }

    @Override
    public int getViewType() {
        // 104 matches AdDressDetailPlacement, so an adapter keying on this number sees both cards
        // as one view type.
        return 104;
    }
}
