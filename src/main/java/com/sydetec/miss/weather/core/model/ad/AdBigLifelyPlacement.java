/*
 * Ad card that loads nothing from AdManager: it inflates the card_ad_lifely layout, gives it an
 * AdDrawableProvider and sends taps to the app store. It reports view type 103 and leaves
 * isFetchAd false, so nothing is preloaded for it.
 */
package com.sydetec.miss.weather.core.model.ad;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydetec.miss.weather.AppUtils;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.adapter.ModelListAdapter;
import com.sydetec.miss.weather.core.model2.AdDrawableProvider;
import com.sydetec.miss.weather.databinding.LifelyAdCardBinding;
import com.sydetec.miss.weather.statics.MissWeatherStatics;
import com.sydetec.suandroidbase.utils.ShareUtils;

public class AdBigLifelyPlacement extends AdPlacement {

    public AdBigLifelyPlacement() {
    }

    @Override
    public ViewDataBinding getAdView(ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.card_ad_lifely, parent, false);
    }

    @Override
    public void bindAdView(ModelListAdapter.AdViewHolder holder, int position) {
        // The cast holds only because getAdView inflated card_ad_lifely, whose generated binding
        // is LifelyAdCardBinding.
        LifelyAdCardBinding binding = (LifelyAdCardBinding) holder.getBinding();
        binding.setDrawableProvider(new AdDrawableProvider());
        // Each tap logs a home click event, then opens the store app when one is installed, and
        // otherwise the store website with utm_medium and utm_source parameters so the visit can
        // be attributed.
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MissWeatherStatics.onActionEvent("home", "click", "lifely ad card");
                Context context = v.getContext();
                if (AppUtils.isMarketInstalled(context.getPackageManager())) {
                    ShareUtils.openMarket(context, null);
                } else {
                    ShareUtils.openMarketWeb(context, "utm_medium=draw&utm_source=missweather");
                }
            }
        });
    }

    @Override
    public int getViewType() {
        return 103;
    }
}
