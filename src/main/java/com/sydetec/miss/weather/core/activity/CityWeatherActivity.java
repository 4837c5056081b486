/*
 * Drives the main screen. onCreate binds the layout, wires the drawer menu to DrawerMenuPresenter,
 * registers for RxBus events and shows the splash last. The public initTabs() locates the current
 * city and hands off to the private initTabs(int), which removes old CityHomeFragment pages,
 * builds one page per city in CityStore order and posts ViewPagerReloadEvent. Adding a city,
 * removing one and useCurrentLocation all rebuild through that same method, picking the tab with
 * indexOfCity.
 */
package com.sydetec.miss.weather.core.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.adapter.TitledFragmentPagerAdapter;
import com.sydetec.miss.weather.core.database.CityDao;
import com.sydetec.miss.weather.core.drawer.DrawerObservables;
import com.sydetec.miss.weather.core.fragment.CityHomeFragment;
import com.sydetec.miss.weather.core.fragment.SplashFragment;
import com.sydetec.miss.weather.core.holder.CityAddedEvent;
import com.sydetec.miss.weather.core.holder.CityRemovedEvent;
import com.sydetec.miss.weather.core.holder.ViewPagerReloadEvent;
import com.sydetec.miss.weather.core.manager.CityStore;
import com.sydetec.miss.weather.core.model.City;
import com.sydetec.miss.weather.core.presenter.impl.DrawerMenuPresenter;
import com.sydetec.miss.weather.core.service.WeatherBallService;
import com.sydetec.miss.weather.core.ui.contract.DrawerMenuContract;
import com.sydetec.miss.weather.core.utils.LocationUtils;
import com.sydetec.miss.weather.databinding.ActivityCityWeatherBinding;
import com.sydetec.miss.weather.statics.MissWeatherStatics;
import com.sydetec.suandroidbase.model.Image;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Main screen: one CityHomeFragment page per saved city, under the splash at start, with the
 * drawer menu.
 */
public class CityWeatherActivity extends TabActivity implements DrawerMenuContract.View2 {

    /**
     * Background image of each tab, for the search screen.
     */
    public static final Map<Integer, Image> imageCache = new HashMap<>();

    private ActivityCityWeatherBinding binding;
    private DrawerMenuContract.Presenter presenter;
    private Subscription drawerSubscription;
    /**
     * Last open state reported by the drawer observable; read by drawerBackListener.
     */
    private boolean drawerOpened;
    /**
     * Set once initTabs() has asked for the upgrade check, so later calls skip it for the life of
     * this activity instance.
     */
    private boolean upgradeChecked;

    /**
     * Consumes a back press only while the drawer is open, by closing it and returning true;
     * returning false lets the press go on.
     */
    private final BackPressedListener drawerBackListener = new BackPressedListener() {
        @Override
        public boolean onBack(boolean canGoBack) {
            if (drawerOpened) {
                binding.drawerLayout.closeDrawer(GravityCompat.START);
                return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getBooleanExtra("is_lock_screen_extra", false)) {
            // Opened from the lock screen: show over the keyguard and ask to dismiss it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
        if (intent.getBooleanExtra("from_notification", false)) {
            MissWeatherStatics.onActionEvent("widget", "click", "notification");
        }

        // Inflates and sets the content view, then returns the typed binding resolved through
        // DataBinderMapper.getDataBinder for activity_city_weather.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_city_weather);
        setSupportActionBar(binding.toolbar);
        // The city name is shown in textCityName instead of the action bar title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The indicator is attached before the pager has an adapter; initTabs(int) later fills the
        // pager and refreshes the indicator.
        binding.viewPagerIndicator.setViewPager(binding.viewPager);

        // The presenter receives this activity as its view; stop() in onDestroy pairs with start()
        // here.
        presenter = new DrawerMenuPresenter(this);
        presenter.start();

        binding.navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                binding.drawerLayout.closeDrawer(GravityCompat.START);
                onDrawerItemSelected(item.getItemId());
                // Returning false leaves the tapped item unhighlighted in the drawer.
                return false;
            }
        });
        // The subscription only records the open state; it is kept so onDestroy can unsubscribe
        // it.
        drawerSubscription = DrawerObservables.create(this, binding.drawerLayout, binding.toolbar)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean opened) {
                        drawerOpened = opened;
                    }
                });
        addBackPressedListener(drawerBackListener);

        // Registers the @Subscribe methods below; onDestroy unregisters them, so events stop once
        // the activity is gone.
        RxBus.get().register(this);
        SplashFragment.show(this);
    }

    /**
     * Ids with no case are ignored; every case but the last goes through the presenter.
     */
    private void onDrawerItemSelected(int id) {
        switch (id) {
            case R.id.nav_settings:
                presenter.openSettings();
                break;
            case R.id.nav_rate:
                presenter.openRatePage();
                break;
            case R.id.nav_promoted_app:
                presenter.openPromotedApp();
                break;
            case R.id.nav_share:
                presenter.showShareDialog(this);
                break;
            case R.id.nav_remove_ads:
                presenter.showRemoveAdsDialog(this);
                break;
            case R.id.nav_restore:
                presenter.showRestoreDialog(this);
                break;
            case R.id.nav_upgrade:
                presenter.checkUpgrade();
                break;
            case R.id.nav_popular_apps:
                PopularAppsActivity.start(this);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the menu, with its add-city action, appear.
        getMenuInflater().inflate(R.menu.city_weather_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_city) {
            MissWeatherStatics.onActionEvent(MissWeatherStatics.CATEGORY.HOME, MissWeatherStatics.ACTION.CLICK,
                    MissWeatherStatics.LABEL.ADD_CITY_BUTTON);
            openSearch();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called when the splash ends. The device's best last-known fix, if any, locates the current
     * city; without one the IP result stands. Opens the tab given by the "tabId" extra, then runs
     * the upgrade check once.
     */
    public void initTabs() {
        Location location = LocationUtils.getBestLastKnownLocation(this);
        if (location != null) {
            CityStore.updateCurrentLocation(location);
            MissWeatherStatics.onActionEvent(MissWeatherStatics.CATEGORY.LOCATION, MissWeatherStatics.ACTION.SUCCESS,
                    MissWeatherStatics.LABEL.LOCATION_SERVICE);
        }
        WeatherBallService.startFetchService(this);
        // Without a tabId extra this opens the first city.
        initTabs(getIntent().getIntExtra("tabId", 0));
        if (!upgradeChecked) {
            upgradeChecked = true;
            presenter.checkUpgrade();
        }
    }

    private void initTabs(int tab) {
        // The pager finds its pages by position, so the old pages (shown, detached or restored)
        // are removed before the new adapter is set.
        FragmentManager manager = getSupportFragmentManager();
        // A copy, so adding the old adapter's pages does not change the manager's own list.
        List<Fragment> pages = new ArrayList<>(manager.getFragments());
        // Pages the previous adapter holds but the manager does not list are added once each; the
        // contains check skips duplicates.
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                if (!pages.contains(pagerAdapter.getItem(i))) {
                    pages.add(pagerAdapter.getItem(i));
                }
            }
        }
        binding.viewPager.setAdapter(null);
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment page : pages) {
            // Only city pages that are added or detached are removed; other fragments in the
            // manager, and city pages in neither state, stay.
            if (page instanceof CityHomeFragment && (page.isAdded() || page.isDetached())) {
                transaction.remove(page);
            }
        }
        // Runs the removal now rather than later, so the new adapter below never meets the old
        // pages. It also does not throw if the activity's state has already been saved.
        transaction.commitNowAllowingStateLoss();
        // Cached backgrounds are keyed by tab position, which the rebuild may change.
        imageCache.clear();

        List<City> cities = CityStore.getCities();
        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(manager);
        for (City city : cities) {
            // Pages are added in the order of cities, so position i belongs to cities.get(i),
            // which indexOfCity relies on; each tab is titled with its city name.
            adapter.addFragment(CityHomeFragment.newInstance(city), city.name);
        }
        setPages(binding.viewPager, adapter);
        // An out-of-range tab, such as -1 when no city is left or a stale tabId, leaves the
        // pager's default page and the old title.
        if (tab >= 0 && tab < cities.size()) {
            binding.viewPager.setCurrentItem(tab, false);
            setTitleText(cities.get(tab).name);
        }
        // The indicator, bound to the pager in onCreate, reads the pages from its new adapter.
        binding.viewPagerIndicator.requestLayout();
        // The indicator is told the selected page directly, so its highlight matches the pager
        // even when the block above was skipped.
        binding.viewPagerIndicator.onPageSelected(binding.viewPager.getCurrentItem());
        // Posted after the new pages are set, for subscribers that depend on them.
        RxBus.get().post(new ViewPagerReloadEvent());
    }

    public int getCurrentTab() {
        return binding.viewPager.getCurrentItem();
    }

    public void setTitleText(String title) {
        binding.textCityName.setText(title);
    }

    /**
     * Reloads the pages and shows the current-location tab.
     */
    public void useCurrentLocation() {
        // indexOfCity finds this page by its isCurrent flag rather than by id.
        initTabs(indexOfCity(CityStore.getCurrentCity()));
    }

    public void showLocationDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.dialog_location_message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.dialog_location_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .show();
    }

    public void openSearch() {
        // The current tab may have no cached image, in which case null is passed.
        SearchActivity.launch(this, imageCache.get(getCurrentTab()));
    }

    /**
     * A city chosen in the search screen: a new one is saved and gets its page; either way its tab
     * is shown.
     */
    @Subscribe
    public void onCityAdded(CityAddedEvent payload) {
        City city = payload.getCity();
        // An already saved city only switches the page, with no rebuild or database write.
        if (CityStore.containsCity(city)) {
            binding.viewPager.setCurrentItem(indexOfCity(city), false);
        } else {
            // The city goes into CityStore before the rebuild, because initTabs(int) and
            // indexOfCity read the list from there.
            CityStore.addCity(city);
            CityDao.insertCity(city);
            initTabs(indexOfCity(city));
        }
    }

    /**
     * A city deleted in the search screen (already gone from CityStore): the pages are rebuilt on
     * the same tab, or the last one.
     */
    @Subscribe
    public void onCityRemoved(CityRemovedEvent event) {
        // Example: on tab 3 with three cities left, min(3, 2) gives tab 2; with none left it gives
        // -1, and the rebuild then sets no tab.
        initTabs(Math.min(getCurrentTab(), CityStore.getCities().size() - 1));
    }

    /**
     * Returns the position of the matching city in CityStore order, or 0 when none matches, which
     * looks the same as a match on the first city.
     */
    public int indexOfCity(City city) {
        List<City> cities = CityStore.getCities();
        for (int i = 0; i < cities.size(); i++) {
            City c = cities.get(i);
            // A current-location city matches the first entry flagged isCurrent, whatever its id.
            // Any other city matches by id, with TextUtils.equals treating two null ids as equal.
            if (city.isCurrent ? c.isCurrent : TextUtils.equals(c.id, city.id)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setPresenter(DrawerMenuContract.Presenter presenter) {
        // Replaces the presenter made in onCreate, so later presenter calls and stop() go to the
        // one set here.
        this.presenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the bus registration, drawer subscription, back listener and presenter start made
        // in onCreate.
        RxBus.get().unregister(this);
        drawerSubscription.unsubscribe();
        removeBackPressedListener(drawerBackListener);
        presenter.stop();
    }
}
