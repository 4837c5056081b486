/*
 * Lists City search results in a RecyclerView built on ModelListAdapter. A City item gets view
 * type 1, which inflates card_search_result. Binding casts the item to City and passes it to a
 * holder. The holder keeps a CityViewModel for display and a CityClickHandler that forwards clicks
 * to the presenter, and it starts or stops the view model from the attach and detach hooks.
 */
package com.sydetec.miss.weather.core.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.model.City;
import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.ui.contract.CityListContract;
import com.sydetec.miss.weather.core.model2.CityClickHandler;
import com.sydetec.miss.weather.core.model2.CityViewModel;
import com.sydetec.miss.weather.databinding.CardSearchResultBinding;

public class SearchResultAdapter extends ModelListAdapter {

    /**
     * Wrapped in a CityClickHandler once per holder. It is not replaced on later binds.
     */
    private CityListContract.Presenter listener;

    public SearchResultAdapter(CityListContract.Presenter listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 yields a null holder.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                CardSearchResultBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.card_search_result, parent, false);
                holder = new SearchResultViewHolder(binding);
                break;
        }
        return holder;
    }

    @Override
    protected void bindCardViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IModel card = getItem(position);
        switch (getItemViewType(position)) {
            case 1:
                City city = (City) card;
                ((SearchResultViewHolder) viewHolder).bind(city);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        IModel card = getItem(position);
        if (card instanceof City) {
            return 1;
        }

        return super.getItemViewType(position);
    }

    private class SearchResultViewHolder extends LifecycleViewHolder {

        private CardSearchResultBinding binding;

        public SearchResultViewHolder(CardSearchResultBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The first bind creates both the CityViewModel and the click handler. On rebinding a
         * recycled holder, only the city inside the existing view model changes and the handler is
         * kept.
         */
        public void bind(City city) {
            if (binding.getItem() == null) {
                binding.setItem(new CityViewModel(city));
                binding.setClickHandler(new CityClickHandler(listener));
            } else {
                binding.getItem().setCity(city);
            }
        }

        @Override
        public void onDetached() {
            // Both checks guard holders that were never bound, which have no view model to stop.
            if (binding != null && binding.getItem() != null) {
                binding.getItem().onStop();
            }
        }

        @Override
        public void onAttached() {
            if (binding != null && binding.getItem() != null) {
                binding.getItem().onStart();
            }
        }
    }
}
