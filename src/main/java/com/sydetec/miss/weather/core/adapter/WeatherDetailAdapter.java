/*
 * Builds the weather detail screen as one RecyclerView of mixed cards. getItemViewType maps each
 * item's class to a type from 1 to 5. createCardViewHolder inflates the matching layout, and
 * bindCardViewHolder casts the item and passes it to that holder's bind. Each holder other than
 * the hours one keeps a single view model per binding, created on first bind and updated after
 * that, and drives its lifecycle from the attach and detach hooks. The hours card nests a
 * horizontal RecyclerView fed by its own WeatherHoursAdapter.
 */
package com.sydetec.miss.weather.core.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.model.Weather;
import com.sydetec.miss.weather.core.model.client.FirstHeaderCard;
import com.sydetec.miss.weather.core.model.client.SecondHeaderCard;
import com.sydetec.miss.weather.core.model.client.WeatherDaysCard;
import com.sydetec.miss.weather.core.model.client.WeatherHoursCard;
import com.sydetec.miss.weather.core.ui.contract.WeatherDetailContract;
import com.sydetec.miss.weather.core.model2.HeaderViewModel;
import com.sydetec.miss.weather.core.model2.SecondHeaderViewModel;
import com.sydetec.miss.weather.core.model2.WeatherViewModel2;
import com.sydetec.miss.weather.databinding.CardWeatherHoursListBinding;
import com.sydetec.miss.weather.databinding.HeaderFirstCardBinding;
import com.sydetec.miss.weather.databinding.HeaderSecondCardBinding;
import com.sydetec.miss.weather.databinding.WeatherDetailCardBinding;
import com.sydetec.miss.weather.databinding.WeatherDetailDaysCardBinding;

import java.util.ArrayList;
import java.util.List;

public class WeatherDetailAdapter extends ModelListAdapter {

    /**
     * Kept by the adapter and not passed to any holder here.
     */
    private WeatherDetailContract.Presenter listener;

    public WeatherDetailAdapter(WeatherDetailContract.Presenter listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        // An unmatched view type leaves this null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                HeaderFirstCardBinding headerFirstBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.card_weather_detail_header_first, parent, false);
                holder = new FirstHeaderViewHolder(headerFirstBinding);
                break;
            case 2:
                HeaderSecondCardBinding headerSecondBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.card_weather_detail_header_second, parent, false);
                holder = new SecondHeaderViewHolder(headerSecondBinding);
                break;
            // Types 3 and 5 both drive a WeatherViewModel2 but inflate different layouts,
            // card_weather_detail and card_weather_detail_days.
            case 3:
                WeatherDetailCardBinding detailBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.card_weather_detail, parent, false);
                holder = new WeatherDetailBodyHolder(detailBinding);
                break;
            case 4:
                CardWeatherHoursListBinding hoursBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.card_weather_hours_list, parent, false);
                holder = new WeatherDetailHoursHolder(hoursBinding);
                break;
            case 5:
                WeatherDetailDaysCardBinding daysBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.card_weather_detail_days, parent, false);
                holder = new WeatherDetailDaysHolder(daysBinding);
                break;
        }
        return holder;
    }

    @Override
    protected void bindCardViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Each cast below relies on getItemViewType having mapped this same position to the
        // matching class.
        IModel card = getItem(position);
        switch (getItemViewType(position)) {
            case 1:
                FirstHeaderCard header = (FirstHeaderCard) card;
                ((FirstHeaderViewHolder) viewHolder).bind(header);
                break;
            case 2:
                SecondHeaderCard subHeader = (SecondHeaderCard) card;
                ((SecondHeaderViewHolder) viewHolder).bind(subHeader);
                break;
            case 3:
                Weather weather = (Weather) card;
                ((WeatherDetailBodyHolder) viewHolder).bind(weather);
                break;
            case 4:
                WeatherHoursCard hoursCard = (WeatherHoursCard) card;
                ((WeatherDetailHoursHolder) viewHolder).bind(hoursCard);
                break;
            case 5:
                WeatherDaysCard daysCard = (WeatherDaysCard) card;
                ((WeatherDetailDaysHolder) viewHolder).bind(daysCard);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        IModel card = getItem(position);
        // view types: 1 first header, 2 second header, 3 detail body, 4 hours list, 5 days
        if (card instanceof FirstHeaderCard) {
            return 1;
        } else if (card instanceof SecondHeaderCard) {
            return 2;
        } else if (card instanceof WeatherDaysCard) {
            return 5;
        } else if (card instanceof Weather) {
            return 3;
        } else if (card instanceof WeatherHoursCard) {
            return 4;
        }

        return super.getItemViewType(position);
    }

    /**
     * Holds the first header card. Unlike the other holders, it calls onCreate when attached and
     * onDestroy when detached, not start and stop.
     */
    private class FirstHeaderViewHolder extends LifecycleViewHolder {
        private HeaderFirstCardBinding binding;

        public FirstHeaderViewHolder(HeaderFirstCardBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        /**
         * The HeaderViewModel is created once per holder, and later binds call setHeader on it.
         */
        public void bind(FirstHeaderCard header) {
            if (binding.getHeaderFirst() == null) {
                binding.setHeaderFirst(new HeaderViewModel(header));
            } else {
                binding.getHeaderFirst().setHeader(header);
            }
        }

        @Override
        public void onDetached() {
            if (binding != null && binding.getHeaderFirst() != null) {
                binding.getHeaderFirst().onDestroy();
            }
        }

        @Override
        public void onAttached() {
            if (binding != null && binding.getHeaderFirst() != null) {
                binding.getHeaderFirst().onCreate();
            }
        }
    }

    /**
     * Holds the second header card through a SecondHeaderViewModel, which is started on attach and
     * stopped on detach.
     */
    private class SecondHeaderViewHolder extends LifecycleViewHolder {
        private HeaderSecondCardBinding binding;

        public SecondHeaderViewHolder(HeaderSecondCardBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        /**
         * The first bind creates the view model, and rebinds replace its card with setCard.
         */
        public void bind(SecondHeaderCard header) {
            if (binding.getHeaderSecond() == null) {
                binding.setHeaderSecond(new SecondHeaderViewModel(header));
            } else {
                binding.getHeaderSecond().setCard(header);
            }
        }

        @Override
        public void onDetached() {
            if (binding != null && binding.getHeaderSecond() != null) {
                binding.getHeaderSecond().onStop();
            }
        }

        @Override
        public void onAttached() {
            if (binding != null && binding.getHeaderSecond() != null) {
                binding.getHeaderSecond().onStart();
            }
        }
    }

    /**
     * Holds the main detail card. Its WeatherViewModel2 registers with the bus while attached and
     * unregisters when detached.
     */
    private class WeatherDetailBodyHolder extends LifecycleViewHolder {
        private WeatherDetailCardBinding binding;

        public WeatherDetailBodyHolder(WeatherDetailCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Creating the view model only when none exists keeps one bus-registered object per
         * holder, even across recycling.
         */
        public void bind(Weather weather) {
            if (binding.getDetail() == null) {
                binding.setDetail(new WeatherViewModel2(weather));
            } else {
                binding.getDetail().setWeather(weather);
            }
        }

        @Override
        public void onDetached() {
            if (binding != null && binding.getDetail() != null) {
                binding.getDetail().unregisterBus();
            }
        }

        @Override
        public void onAttached() {
            if (binding != null && binding.getDetail() != null) {
                binding.getDetail().registerBus();
            }
        }
    }

    /**
     * Holds the hourly strip. It owns a nested RecyclerView and the WeatherHoursAdapter that fills
     * it, both set up once when the holder is created.
     */
    private class WeatherDetailHoursHolder extends LifecycleViewHolder {
        private CardWeatherHoursListBinding binding;
        private WeatherHoursAdapter adapter;
        private RecyclerView recyclerView;

        public WeatherDetailHoursHolder(CardWeatherHoursListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            adapter = new WeatherHoursAdapter();
            recyclerView = binding.recyclerView;
            // Horizontal and not reversed, so hours scroll left to right in list order.
            recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
        }

        /**
         * Each bind copies hoursCards into a fresh list and replaces the nested adapter's items.
         * hoursCards must be non-null, because addAll throws on a null collection.
         */
        public void bind(WeatherHoursCard weatherHoursCard) {
            // set adapter items
            List<IModel> items = new ArrayList<>();
            items.addAll(weatherHoursCard.hoursCards);
            adapter.setItems(items);

        }

        /**
         * Both hooks are empty. The nested WeatherHoursAdapter's own holders handle registering
         * and unregistering their view models.
         */
        @Override
        public void onDetached() {
        }

        @Override
        public void onAttached() {
        }
    }

    private class WeatherDetailDaysHolder extends LifecycleViewHolder {
        private WeatherDetailDaysCardBinding binding;

        public WeatherDetailDaysHolder(WeatherDetailDaysCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Same reuse rule as the body card: the first bind creates the WeatherViewModel2, and later
         * binds swap the card.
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
            // The null checks skip holders that have never been bound. Otherwise the days view
            // model unregisters from the bus on detach and registers again on attach.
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
