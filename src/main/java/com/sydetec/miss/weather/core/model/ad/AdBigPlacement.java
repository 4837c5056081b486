/*
 * Large ad card: inflates card_ad_big, reports view type 102 and, on bind, asks AdManager to fill
 * the binding for its ad place and list position.
 */
package com.sydetec.miss.weather.core.model.ad;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.adapter.ModelListAdapter;
import com.sydetec.miss.weather.core.ad.AdManager;

public class AdBigPlacement extends AdPlacement {

    private String adPlace;

    public AdBigPlacement(String adPlace) {
        this.adPlace = adPlace;
        // Unlike AdFirstPlacement, this card is flagged so its ad is fetched when the card is
        // created.
        this.isFetchAd = true;
    }

    @Override
    public ViewDataBinding getAdView(ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.card_ad_big, parent, false);
    }

    @Override
    public void bindAdView(ModelListAdapter.AdViewHolder holder, int position) {
        AdManager.loadAd(holder.getBinding(), adPlace, position, true, null);
    }

    @Override
    public int getViewType() {
        return 102;
    }
}
