/*
 * Shows Mobvista native ad cards in a RecyclerView built on ModelListAdapter. getItemViewType tags
 * each MobvistaAd item with 200, createCardViewHolder inflates card_mobvista_ad for that type, and
 * bindCardViewHolder casts the item and hands it to the holder. The holder keeps one AdViewModel
 * per binding and starts or stops it from the attach and detach hooks. Other item types fall
 * through to the base class.
 */
package com.sydetec.miss.weather.core.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.model.ad.MobvistaAd;
import com.sydetec.miss.weather.core.ui.contract.NativeAdContract;
import com.sydetec.miss.weather.core.model2.AdViewModel;
import com.sydetec.miss.weather.databinding.CardMobvistaAdBinding;

public class MobvistaAdAdapter extends ModelListAdapter {

    /**
     * Passed to every bound ad card as its ad configuration.
     */
    private NativeAdContract.Presenter presenter;

    public MobvistaAdAdapter(NativeAdContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected RecyclerView.ViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 200.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 200:
                CardMobvistaAdBinding adBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.card_mobvista_ad, parent, false);
                holder = new MobvistaAdViewHolder(adBinding);
                break;
        }
        return holder;
    }

    @Override
    protected void bindCardViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast below holds only because getItemViewType returned 200 for this same position,
        // which it does just for MobvistaAd items.
        IModel card = items.get(position);
        switch (getItemViewType(position)) {
            case 200:
                MobvistaAd ad = (MobvistaAd) card;
                ((MobvistaAdViewHolder) viewHolder).bind(ad);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        IModel card = items.get(position);
        // 200 is the view type of Mobvista ad cards
        if (card instanceof MobvistaAd) {
            return 200;
        }
        return super.getItemViewType(position);
    }

    public class MobvistaAdViewHolder extends LifecycleViewHolder {
        CardMobvistaAdBinding binding;

        public MobvistaAdViewHolder(CardMobvistaAdBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        /**
         * The first bind creates the AdViewModel. A recycled holder reuses that view model and
         * only swaps in the new ad, so the start and stop calls keep acting on one object per
         * holder.
         */
        public void bind(MobvistaAd card) {
            if (binding.getAdItem() == null) {
                binding.setAdItem(new AdViewModel(card));
            } else {
                binding.getAdItem().setAd(card);
            }
            // Set again on every bind.
            binding.setAdConfig(presenter);
        }

        @Override
        public void onDetached() {
            // Before the first bind there is no view model, so detaching an unbound holder does
            // nothing.
            if (binding != null && binding.getAdItem() != null) {
                binding.getAdItem().onStop();
            }
        }

        @Override
        public void onAttached() {
            if (binding != null && binding.getAdItem() != null) {
                binding.getAdItem().onStart();
            }
        }
    }
}
