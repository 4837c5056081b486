/*
 * Ad card using the card_ad_first layout with view type 101; on bind it hands the binding, ad
 * place and position to AdManager.
 */
package com.sydetec.miss.weather.core.model.ad;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.adapter.ModelListAdapter;
import com.sydetec.miss.weather.core.ad.AdManager;

public class AdFirstPlacement extends AdPlacement {

    private String adPlace;

    /**
     * isFetchAd is not set here, so it stays false and this card is not flagged for preloading,
     * unlike the big and detail placements.
     */
    public AdFirstPlacement(String adPlace) {
        this.adPlace = adPlace;
    }

    @Override
    public ViewDataBinding getAdView(ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.card_ad_first, parent, false);
    }

    @Override
    public void bindAdView(ModelListAdapter.AdViewHolder holder, int position) {
        AdManager.loadAd(holder.getBinding(), adPlace, position, true, null);
    }

    @Override
    public int getViewType() {
        return 101;
    }
}
