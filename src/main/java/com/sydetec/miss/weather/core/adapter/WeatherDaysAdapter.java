/*
 * Shows WeatherDaysCard items in a RecyclerView built on ModelListAdapter. Each such item gets
 * view type 1, which inflates card_weather_detail_days, and binds through a WeatherViewModel2.
 * That view model registers with its bus when the row is attached and unregisters when it is
 * detached.
 */
package com.sydetec.miss.weather.core.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.model.client.WeatherDaysCard;
import com.sydetec.miss.weather.core.model2.WeatherViewModel2;
import com.sydetec.miss.weather.databinding.WeatherDetailDaysCardBinding;

public class WeatherDaysAdapter extends ModelListAdapter {

    @Override
    protected RecyclerView.ViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        // View types other than 1 give a null holder.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                WeatherDetailDaysCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.card_weather_detail_days, parent, false);
                holder = new WeatherDaysViewHolder(binding);
                break;
        }
        return holder;
    }

    @Override
    protected void bindCardViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IModel card = getItem(position);
        switch (getItemViewType(position)) {
            case 1:
                WeatherDaysCard days = (WeatherDaysCard) card;
                ((WeatherDaysViewHolder) viewHolder).bind(days);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        IModel card = getItem(position);
        if (card instanceof WeatherDaysCard) {
            return 1;
        }

        return super.getItemViewType(position);
    }

    private class WeatherDaysViewHolder extends LifecycleViewHolder {
        private WeatherDetailDaysCardBinding binding;

        public WeatherDaysViewHolder(WeatherDetailDaysCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The WeatherViewModel2 is made on the first bind and reused afterwards through
         * setWeather. A recycled holder therefore keeps a single bus registration target.
         */
        public void bind(WeatherDaysCard card) {
            if (binding.getDay() == null) {
                binding.setDay(new WeatherViewModel2(card));
            } else {
                binding.getDay().setWeather(card);
            }
        }

        @Override
        public void onDetached() {
            // The bus registration follows attachment: unregister on detach, register again on
            // attach. The null checks skip holders that have not been bound yet.
            if (binding != null && binding.getDay() != null) {
                binding.getDay().unregisterBus();
            }
        }

        @Override
        public void onAttached() {
            if (binding != null && binding.getDay() != null) {
                binding.getDay().registerBus();
            }
        }
    }
}
