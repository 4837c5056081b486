/*
 * Base for ad cards in a model list: each subclass inflates its own layout in getAdView, fills it
 * in bindAdView through the holder's binding, and reports its layout's view type in getViewType.
 */
package com.sydetec.miss.weather.core.model.ad;

import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.sydetec.miss.weather.core.adapter.ModelListAdapter;
import com.sydetec.miss.weather.core.model.IModel;

public abstract class AdPlacement extends IModel{
    /**
     * Does pre load ad when create ad card.
     */
    public boolean isFetchAd = false;

    public abstract void bindAdView(ModelListAdapter.AdViewHolder holder, int position);

    public abstract ViewDataBinding getAdView(ViewGroup parent);

    public abstract int getViewType();
}
