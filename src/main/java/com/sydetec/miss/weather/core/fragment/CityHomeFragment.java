/*
 * One city page in a pager: a list of home cards laid over a background image that blurs as the
 * list scrolls. newInstance puts the City in the arguments, and the base list class builds the
 * presenter and adapter through createPresenter and createDataAdapter. The fragment listens on
 * RxBus for ViewPagerReloadEvent, which resets the scroll and blur state and marks the first post
 * as pending. Screen-name tags are sent from onResume and onSelected rather than by the base
 * class, so each tag carries the tab index at that moment.
 */
package com.sydetec.miss.weather.core.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.jakewharton.rxbinding.support.v7.widget.RecyclerViewScrollEvent;
import com.sydetec.miss.weather.core.activity.CityWeatherActivity;
import com.sydetec.miss.weather.core.activity.TabActivity;
import com.sydetec.miss.weather.core.adapter.HomeCardAdapter;
import com.sydetec.miss.weather.core.adapter.ModelListAdapter;
import com.sydetec.miss.weather.core.callback.Callback;
import com.sydetec.miss.weather.core.manager.CityStore;
import com.sydetec.miss.weather.core.holder.ViewPagerReloadEvent;
import com.sydetec.miss.weather.core.model.City;
import com.sydetec.miss.weather.core.model.Dress;
import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.model.Weather;
import com.sydetec.miss.weather.core.model.ad.AdBigLifelyPlacement;
import com.sydetec.miss.weather.core.model.ad.AdPlacement;
import com.sydetec.miss.weather.core.model.lifely.DailyPostCard;
import com.sydetec.miss.weather.core.ui.contract.CityHomeContract;
import com.sydetec.miss.weather.core.ui.contract.ListContract;
import com.sydetec.miss.weather.core.presenter.impl.HomePresenter;
import com.sydetec.miss.weather.core.utils.ActionBarUtils;
import com.sydetec.miss.weather.core.utils.BitmapFileUtils;
import com.sydetec.miss.weather.core.utils.LocationUtils;
import com.sydetec.miss.weather.statics.MissWeatherStatics;
import com.sydetec.miss.weather.statics.model.DressingMetrics;
import com.sydetec.miss.weather.statics.model.LifelyPostMetrics;
import com.sydetec.suandroidbase.image.ImageCallback;
import com.sydetec.suandroidbase.image.Priority;
import com.sydetec.suandroidbase.image.SUImageLoader;
import com.sydetec.suandroidbase.model.Image;

import java.util.List;

public class CityHomeFragment extends BaseListFragment implements Callback, CityHomeContract.View2 {

    /**
     * Read back from the arguments in onCreate, so the fragment has to be created through
     * newInstance or getArguments is null.
     */
    private City city;
    private CityHomeContract.Presenter presenter;
    /**
     * Running sum of the vertical scroll deltas since the last reset; it drives the blur in
     * onRecyclerScrolled.
     */
    private int totalScrollY;
    private int blurLevel;

    public static CityHomeFragment newInstance(City city) {
        Bundle data = new Bundle();
        data.putSerializable("city", city);
        CityHomeFragment fragment = new CityHomeFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This register is paired with the unregister in onDestroy. Keep the pair symmetric so the
        // bus stops delivering ViewPagerReloadEvent once the fragment is destroyed.
        RxBus.get().register(this);
        city = (City) getArguments().getSerializable("city");
    }

    @Override
    public void onResume() {
        super.onResume();
        updateScreenTag();
    }

    @Override
    protected ListContract.Presenter createPresenter() {
        return new HomePresenter(this, this);
    }

    @Override
    protected ModelListAdapter createDataAdapter() {
        // Passes the presenter field, which only setPresenter assigns, so the presenter from
        // createPresenter has to call setPresenter before the base class asks for the adapter.
        return new HomeCardAdapter(presenter, presenter);
    }

    @Override
    public void setPresenter(CityHomeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getDividerType() {
        return 2;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onRecyclerScrolled(RecyclerView view, RecyclerViewScrollEvent event) {
        super.onRecyclerScrolled(view, event);
        totalScrollY += event.dy();
        // Past 1000 in either direction both values clamp to 100. Otherwise the top blur keeps the
        // sign and the level uses the absolute value: 450 gives 45 and 45, -250 gives -25 and 25.
        if (Math.abs(totalScrollY) > 1000) {
            binding.imageBackground.setBlurredTop(100);
            blurLevel = 100;
        } else {
            binding.imageBackground.setBlurredTop(totalScrollY / 10);
            blurLevel = Math.abs(totalScrollY) / 10;
        }
        binding.imageBackground.setBlurredLevel(blurLevel);
    }

    @Override
    public void onSelected() {
        super.onSelected();
        updateScreenTag();
        showTitle(city.name);

        // Ad rows are flagged to fetch only when this page is selected, and each is notified alone
        // so just that row rebinds.
        List<IModel> items = adapter.getItems();
        if (items != null && items.size() > 0) {
            int size = items.size();
            for (int i = 0; i < size; ++i) {
                if (items.get(i) instanceof AdPlacement) {
                    AdPlacement ad = (AdPlacement) items.get(i);
                    ad.isFetchAd = true;
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void onDeselected() {
        super.onDeselected();
    }

    @Override
    public void showBackground(final Image image) {
        if (image != null) {
            // Converts the image URL to a screen-sized one before loading; the cache below stores
            // the original Image, not the resized URL.
            String screenUrl = BitmapFileUtils.toScreenSizedUrl(image.url);
            SUImageLoader.load(getContext(), new Image(screenUrl), Priority.HIGH, new ImageCallback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    binding.imageBackground.setBlurredImg(bitmap);
                    // Cached under this page's own tab, unless the page was removed meanwhile.
                    CityWeatherActivity activity = (CityWeatherActivity) getActivity();
                    if (activity != null) {
                        // The cache is keyed by the city's position in the activity, as returned
                        // by indexOfCity.
                        CityWeatherActivity.imageCache.put(activity.indexOfCity(city), image);
                    }
                }

                @Override
                public void onFailed(Throwable t) {
                    // do nothing here
                }
            });
        }
    }

    @Override
    public void onContentShown() {
        // Forwards onSelected to the host's current tab fragment, which may be this one or another
        // page, but only if it implements Callback.
        FragmentActivity host = getActivity();
        if (host instanceof TabActivity) {
            Fragment current = ((TabActivity) host).getCurrentFragment();
            if (current != null && current instanceof Callback) {
                ((Callback) current).onSelected();
            }
        }
    }

    @Override
    public City getCity() {
        return city;
    }

    @Override
    public void showTitle(String title) {
        FragmentActivity activity = getActivity();
        // Only the page on screen sets the title: a page rebuilt behind another keeps it.
        if (activity instanceof CityWeatherActivity && ((CityWeatherActivity) activity).getCurrentFragment() == this) {
            ((CityWeatherActivity)activity).setTitleText(title);
        }
    }

    @Override
    public void showLocationMissing() {
        // With no location, the background is fully blurred and the error view is shown.
        binding.imageBackground.setBlurredLevel(100);
        binding.errorView.getRoot().setVisibility(View.VISIBLE);
        binding.errorView.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CityWeatherActivity activity = (CityWeatherActivity) getActivity();
                boolean enabled = LocationUtils.isLocationEnabled(getContext());
                if (!enabled) {
                    // If location services are off, the page switches to the current location when
                    // one is stored, and shows the location dialog either way. If they are on, the
                    // button opens search.
                    if (CityStore.hasCurrentLocation()) {
                        activity.useCurrentLocation();
                    }
                    activity.showLocationDialog();
                } else {
                    activity.openSearch();
                }
            }
        });
    }

    @Override
    public void hideLocationMissing() {
        binding.errorView.getRoot().setVisibility(View.GONE);
    }

    @Override
    public boolean hasBackgroundImage() {
        return true;
    }

    @Override
    protected boolean shouldHideFabOnScroll() {
        return true;
    }

    @Override
    protected int getRecyclerPaddingTop() {
        // Top padding matches the action bar height, so the first card starts below the bar.
        return ActionBarUtils.getActionBarHeight(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    protected boolean hasFooter() {
        return true;
    }

    @Subscribe
    public void onViewPagerReload(ViewPagerReloadEvent marker) {
        // Resets the same counters as resetBlur, and also tells the presenter the first post is
        // pending again.
        totalScrollY = 0;
        blurLevel = 0;
        presenter.setFirstPostPending(true);
    }

    @Override
    public void resetBlur() {
        totalScrollY = 0;
        blurLevel = 0;
    }

    @Override
    protected void onItemShown(IModel model) {
        // Each of the four card types sends one show event; any other model sends nothing.
        if (model instanceof Weather) {
            MissWeatherStatics.onActionEvent("home", "show", "weather card");
        } else if (model instanceof Dress) {
            DressingMetrics metrics = DressingMetrics.getDressMetrics(((Dress) model).title);
            MissWeatherStatics.onActionEvent("home", "show", "dressing card", metrics);
        } else if (model instanceof DailyPostCard) {
            LifelyPostMetrics metrics = LifelyPostMetrics.getLifePostMetrics((DailyPostCard) model);
            MissWeatherStatics.onActionEvent("home", "show", "content card", metrics);
        } else if (model instanceof AdBigLifelyPlacement) {
            MissWeatherStatics.onActionEvent("home", "show", "lifely ad card");
        }
    }

    @Override
    public String getScreenName() {
        // Only a CityWeatherActivity host gives a tab index. Tab 2 yields "home-2", and a negative
        // index or another host yields "home".
        int currentTabIndex = -1;
        if (getActivity() instanceof CityWeatherActivity) {
            currentTabIndex = ((CityWeatherActivity) getActivity()).getCurrentTab();
        }
        return currentTabIndex >= 0 ? "home-" + currentTabIndex : "home";
    }

    /**
     * The base class does not send the screen name automatically. updateScreenTag sends it on
     * resume and on selection, so the tab index is current each time.
     */
    @Override
    public boolean isSendScreenName() {
        return false;
    }

    private void updateScreenTag() {
        // Uses getView(), so it tags the root view only after the view exists; onResume and
        // onSelected both run after creation.
        MissWeatherStatics.setScreenNameTag(getView(), getScreenName());
        MissWeatherStatics.onPageStart(getView());
    }
}
