/*
 * Fills the horizontal hourly strip nested inside the weather detail hours card. Each Weather item
 * gets view type 1, inflates card_weather_detail_hours, and binds through a WeatherViewModel2.
 * That view model registers with its bus when attached and unregisters when detached.
 */
package com.sydetec.miss.weather.core.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.model.Weather;
import com.sydetec.miss.weather.core.model2.WeatherViewModel2;
import com.sydetec.miss.weather.databinding.WeatherDetailHoursCardBinding;

public class WeatherHoursAdapter extends ModelListAdapter {

    @Override
    protected RecyclerView.ViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 produces a holder; any other type returns null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                WeatherDetailHoursCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.card_weather_detail_hours, parent, false);
                holder = new WeatherHoursViewHolder(binding);
                break;
        }
        return holder;
    }

    @Override
    protected void bindCardViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IModel card = getItem(position);
        switch (getItemViewType(position)) {
            case 1:
                Weather weather = (Weather) card;
                ((WeatherHoursViewHolder) viewHolder).bind(weather);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        IModel card = getItem(position);
        if (card instanceof Weather) {
            return 1;
        }

        return super.getItemViewType(position);
    }

    private class WeatherHoursViewHolder extends LifecycleViewHolder {
        private WeatherDetailHoursCardBinding binding;

        public WeatherHoursViewHolder(WeatherDetailHoursCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Created on first bind and updated through setWeather on later binds, so a recycled
         * holder keeps a single view model.
         */
        public void bind(Weather weather) {
            if (binding.getHour() == null) {
                binding.setHour(new WeatherViewModel2(weather));
            } else {
                binding.getHour().setWeather(weather);
            }
        }

        @Override
        public void onDetached() {
            // The null checks skip holders that were never bound. Detaching unregisters the view
            // model from the bus, and attaching registers it again.
            if (binding != null && binding.getHour() != null) {
                binding.getHour().unregisterBus();
            }
        }

        @Override
        public void onAttached() {
            if (binding != null && binding.getHour() != null) {
                binding.getHour().registerBus();
            }
        }
    }
}
