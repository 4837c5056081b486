/*
 * Turns home-screen models into cards. getItemViewType maps each model class to a type from 1 to
 * 6, createCardViewHolder inflates the matching data-binding layout, and bindCardViewHolder uses
 * the same type to cast the holder and model back. Each holder keeps one view model on its
 * binding: the first bind creates it along with its click handler, and later binds of a recycled
 * holder only swap the data. The hours and days cards host nested RecyclerViews, and taps on them
 * open the weather detail through dailyPresenter.
 */
package com.sydetec.miss.weather.core.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.model.Dress;
import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.model.Weather;
import com.sydetec.miss.weather.core.model.client.SloganCard;
import com.sydetec.miss.weather.core.model.client.WeatherHomeDaysCard;
import com.sydetec.miss.weather.core.model.client.WeatherHoursCard;
import com.sydetec.miss.weather.core.model.lifely.DailyPostCard;
import com.sydetec.miss.weather.core.ui.contract.CityHomeContract;
import com.sydetec.miss.weather.core.ui.contract.ListContract;
import com.sydetec.miss.weather.core.presenter.impl.HomePresenter;
import com.sydetec.miss.weather.core.model2.ActionClickHandler;
import com.sydetec.miss.weather.core.model2.DressCardClickHandler;
import com.sydetec.miss.weather.core.model2.DressViewModel;
import com.sydetec.miss.weather.core.model2.LifelyCardClickHandler;
import com.sydetec.miss.weather.core.model2.LifelyPostViewModel;
import com.sydetec.miss.weather.core.model2.SloganViewModel;
import com.sydetec.miss.weather.core.model2.WeatherViewModel2;
import com.sydetec.miss.weather.core.view.util.RecyclerItemClickListener;
import com.sydetec.miss.weather.databinding.CardCityBaseWeatherBinding;
import com.sydetec.miss.weather.databinding.CardCitySloganBinding;
import com.sydetec.miss.weather.databinding.CardLifelyPostBinding;
import com.sydetec.miss.weather.databinding.CardWeatherHomeHoursBinding;
import com.sydetec.miss.weather.databinding.ClothesCardBinding;
import com.sydetec.miss.weather.databinding.HomeDaysCardBinding;
import com.sydetec.suandroidbase.utils.SystemUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomeCardAdapter extends ModelListAdapter {
    /**
     * Used only by the daily-post card, where it is cast to HomePresenter.
     */
    ListContract.Presenter presenter;
    /**
     * Target of the weather card's action handler and of every weather-detail click from the hours
     * and days cards.
     */
    CityHomeContract.Presenter dailyPresenter;

    public HomeCardAdapter(ListContract.Presenter presenter, CityHomeContract.Presenter dailyPresenter) {
        this.presenter = presenter;
        this.dailyPresenter = dailyPresenter;
    }

    /**
     * Types must match getItemViewType; any other type yields a null holder, such as the 0 the
     * base adapter returns for an unrecognised non-ad model.
     */
    @Override
    protected RecyclerView.ViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        LifecycleViewHolder holder = null;
        switch (viewType) {
            case 3:
                ClothesCardBinding clothesBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.card_weather_clothes, parent, false);
                holder = new ClothesHolder(clothesBinding);
                break;
            case 1:
                CardCitySloganBinding sloganBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.card_city_slogan, parent, false);
                holder = new SloganHolder(sloganBinding);
                break;
            case 2:
                CardCityBaseWeatherBinding weatherBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.card_city_base_weather, parent, false);
                holder = new WeatherHolder(weatherBinding);
                break;
            case 4:
                CardLifelyPostBinding lifelyBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.card_lifely_post, parent, false);
                holder = new DailyPostHolder(lifelyBinding);
                break;
            case 6:
                HomeDaysCardBinding daysBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.card_weather_home_days, parent, false);
                holder = new DaysCardHolder(daysBinding);
                break;
            case 5:
                CardWeatherHomeHoursBinding hoursBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.card_weather_home_hours, parent, false);
                holder = new HoursCardHolder(hoursBinding);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    protected void bindCardViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the list directly; the casts below hold because getItemViewType chose the type
        // from this same item's class.
        IModel item = items.get(position);
        switch (getItemViewType(position)) {
            case 2:
                ((WeatherHolder) holder).bind((Weather) item);
                break;
            case 1:
                ((SloganHolder) holder).bind((SloganCard) item);
                break;
            case 3:
                ((ClothesHolder) holder).bind((Dress) item);
                break;
            case 4:
                ((DailyPostHolder) holder).bind((DailyPostCard) item);
                break;
            case 5:
                ((HoursCardHolder) holder).bindCard((WeatherHoursCard) item);
                break;
            case 6:
                ((DaysCardHolder) holder).bindCard((WeatherHomeDaysCard) item);
                break;
            default:
                break;
        }
    }

    /**
     * Models not matched here, including ad placements, fall through to ModelListAdapter, which
     * reports a placement's own type.
     */
    @Override
    public int getItemViewType(int position) {
        IModel item = getItem(position);
        if (item instanceof SloganCard) {
            return 1;
        } else if (item instanceof Weather) {
            return 2;
        } else if (item instanceof Dress) {
            return 3;
        } else if (item instanceof DailyPostCard) {
            return 4;
        } else if (item instanceof WeatherHomeDaysCard) {
            return 6;
        } else if (item instanceof WeatherHoursCard) {
            return 5;
        } else {
            return super.getItemViewType(position);
        }
    }


    /**
     * Weather card whose view model is registered on its bus while attached to the window and
     * unregistered when detached.
     */
    private class WeatherHolder extends LifecycleViewHolder {
        CardCityBaseWeatherBinding binding;

        public WeatherHolder(CardCityBaseWeatherBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The handler is set only with a new view model; a recycled holder keeps both and just
         * receives the new Weather.
         */
        void bind(Weather weather) {
            if (binding.getItem() == null) {
                binding.setItem(new WeatherViewModel2(weather));
                binding.setHandler(new ActionClickHandler(dailyPresenter));
            } else {
                binding.getItem().setWeather(weather);
            }
        }

        @Override
        public void onDetached() {
            if (binding != null && binding.getItem() != null) {
                binding.getItem().unregisterBus();
            }
        }

        @Override
        public void onAttached() {
            if (binding != null && binding.getItem() != null) {
                binding.getItem().registerBus();
            }
        }
    }


    /**
     * Slogan card whose view model is started on attach and stopped on detach.
     */
    public class SloganHolder extends LifecycleViewHolder {
        CardCitySloganBinding binding;

        public SloganHolder(CardCitySloganBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(SloganCard card) {
            if (binding.getItem() == null) {
                binding.setItem(new SloganViewModel(card));
            } else {
                binding.getItem().setCard(card);
            }
            // Height is reset on every bind to 40% of SystemUtils.getScreenHeight, truncated to
            // int; for example, 1920 gives 768. requestLayout applies the changed params.
            binding.rootLayout.getLayoutParams().height = (int) (SystemUtils.getScreenHeight(binding.rootLayout.getContext()) * 0.4);
            binding.rootLayout.requestLayout();
        }

        @Override
        public void onDetached() {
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


    /**
     * Clothes card; as it scrolls in and out, one view model can go through onCreate and onDestroy
     * many times.
     */
    private class ClothesHolder extends LifecycleViewHolder {
        ClothesCardBinding binding;

        public ClothesHolder(ClothesCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(Dress dress) {
            if (binding.getItem() == null) {
                binding.setItem(new DressViewModel(dress));
                binding.setListener(new DressCardClickHandler());
            } else {
                binding.getItem().setDress(dress);
            }
        }

        @Override
        public void onDetached() {
            if (binding != null && binding.getItem() != null) {
                binding.getItem().onDestroy();
            }
        }

        @Override
        public void onAttached() {
            if (binding != null && binding.getItem() != null) {
                binding.getItem().onCreate();
            }
        }
    }

    private class DailyPostHolder extends LifecycleViewHolder {
        CardLifelyPostBinding binding;

        public DailyPostHolder(CardLifelyPostBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * This binding uses post, not item. presenter must be a HomePresenter, or the cast throws
         * ClassCastException on the first bind.
         */
        void bind(DailyPostCard card) {
            if (binding.getPost() == null) {
                binding.setPost(new LifelyPostViewModel(card));
                binding.setHandler(new LifelyCardClickHandler((HomePresenter) presenter));
            } else {
                binding.getPost().setLifelyPost(card);
            }
        }

        @Override
        public void onDetached() {
            if (binding != null && binding.getPost() != null) {
                binding.getPost().onDestroy();
            }
        }

        @Override
        public void onAttached() {
            if (binding != null && binding.getPost() != null) {
                binding.getPost().onCreate();
            }
        }
    }

    /**
     * Hours card: the horizontal nested list is set up once in the constructor, and binding only
     * replaces its items.
     */
    private class HoursCardHolder extends LifecycleViewHolder {
        private CardWeatherHomeHoursBinding binding;
        private WeatherHoursAdapter adapter;
        private RecyclerView recyclerView;

        public HoursCardHolder(CardWeatherHomeHoursBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            adapter = new WeatherHoursAdapter();
            recyclerView = this.binding.recyclerView;
            recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext(),
                    LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
            // A tap on any hour opens the weather detail; position is ignored and long press does
            // nothing.
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this.binding.getRoot().getContext(),
                    recyclerView, new RecyclerItemClickListener.ItemClickCallback() {
                @Override
                public void onItemClick(View view, int position) {
                    dailyPresenter.openWeatherDetail();
                }

                @Override
                public void onItemLongPress(View view, int position) {

                }
            }));
        }

        public void bindCard(WeatherHoursCard card) {
            // Copies hoursCards into a fresh List<IModel>, so the nested adapter gets its own list
            // rather than the card's.
            List<IModel> cards = new ArrayList<>();
            cards.addAll(card.hoursCards);
            adapter.setItems(cards);
            // The listener is replaced on each bind, so a tap on the card outside the nested list
            // also opens the detail.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dailyPresenter.openWeatherDetail();
                }
            });
        }

        @Override
        public void onDetached() {

        }

        @Override
        public void onAttached() {

        }
    }

    /**
     * Days card: a vertical nested list with dividers drawn by the library decoration built in the
     * constructor.
     */
    private class DaysCardHolder extends LifecycleViewHolder {

        private HomeDaysCardBinding binding;

        private WeatherDaysAdapter adapter;
        private RecyclerView recyclerView;

        public DaysCardHolder(HomeDaysCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            adapter = new WeatherDaysAdapter();
            recyclerView = this.binding.recyclerView;
            recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext(),
                    LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            // The same divider object is handed to the builder once for each interface it
            // implements.
            DividerDecoration divider = new DividerDecoration(adapter);
            HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(this.binding.recyclerView.getContext())
                    .visibilityProvider(divider)
                    .marginProvider(divider);
            builder.paintProvider(divider);
            // One decoration is built and added per holder, reading visibility, margin and paint
            // from the same divider object.
            recyclerView.addItemDecoration(builder.build());
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this.binding.getRoot().getContext(), recyclerView, new RecyclerItemClickListener.ItemClickCallback() {
                @Override
                public void onItemClick(View view, int position) {
                    dailyPresenter.openWeatherDetail();
                }

                @Override
                public void onItemLongPress(View view, int position) {

                }
            }));
        }

        /**
         * Same flow as the hours card, with daysCards as the items.
         */
        public void bindCard(WeatherHomeDaysCard card) {
            List<IModel> cards = new ArrayList<>();
            cards.addAll(card.daysCards);
            adapter.setItems(cards);
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dailyPresenter.openWeatherDetail();
                }
            });
        }

        @Override
        public void onDetached() {

        }

        @Override
        public void onAttached() {

        }
    }
}
