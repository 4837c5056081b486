/*
 * Covers the activity content with a splash screen that waits at least three seconds while it
 * loads the saved cities and, for users without ad removal, a native ad. The city load fills
 * CityStore, and when no current location exists it starts an IP lookup that can merge coordinates
 * into the current city. When the first timer ends, a loaded ad opens a five-second skip
 * countdown; otherwise the splash ends at once. finishSplash removes the fragment and asks
 * CityWeatherActivity to build its tabs, and adLoaded is the flag shared between the ad callbacks
 * and that first timer.
 */
package com.sydetec.miss.weather.core.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duapps.ad.DuAdListener;
import com.duapps.ad.DuNativeAd;
import com.facebook.ads.NativeAd;
import com.hwangjr.rxbus.RxBus;
import com.jakewharton.rxbinding.view.RxView;
import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.activity.BaseActivity;
import com.sydetec.miss.weather.core.activity.CityWeatherActivity;
import com.sydetec.miss.weather.core.ad.AdManager;
import com.sydetec.miss.weather.core.api.RemoteRequests;
import com.sydetec.miss.weather.core.database.CityDao;
import com.sydetec.miss.weather.core.manager.CityStore;
import com.sydetec.miss.weather.core.manager.ConfigPrefs;
import com.sydetec.miss.weather.core.manager.SplashManager;
import com.sydetec.miss.weather.core.model.City;
import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.model.Ip;
import com.sydetec.miss.weather.core.model.event.LockScreenEvent;
import com.sydetec.miss.weather.core.model.third.FreeGeoIp;
import com.sydetec.miss.weather.core.model2.NativeAdViewModel;
import com.sydetec.miss.weather.databinding.FragmentSplashBinding;
import com.sydetec.miss.weather.statics.MissWeatherStatics;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Splash页
 */
public class SplashFragment extends BaseScreenFragment {
    private static final String TAG = SplashFragment.class.getSimpleName();

    private FragmentSplashBinding binding;

    /**
     * Fixed three-second wait that starts once the view exists; its onFinish decides between the
     * ad countdown and finishing.
     */
    private CountDownTimer splashTimer;
    /**
     * Created only when an ad is shown, so it stays null on every other path and is null-checked
     * before each cancel.
     */
    private CountDownTimer skipTimer;
    /**
     * Set only by the ad success callbacks and read once when splashTimer finishes, so an ad that
     * arrives after the three seconds is never shown.
     */
    private boolean adLoaded = false;

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    /**
     * Any earlier "splash" fragment is removed first, so at most one splash covers
     * android.R.id.content. Both commits use commitAllowingStateLoss so neither throws if the
     * activity state has already been saved.
     */
    public static void show(BaseActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag("splash");
        if (fragment != null) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        manager.beginTransaction().add(android.R.id.content, SplashFragment.newInstance(), "splash").commitAllowingStateLoss();
    }

    /**
     * Consumes every back press while the splash is attached, so back cannot leave the activity
     * during it; it is added in onCreateView and removed in onDestroy.
     */
    private BaseActivity.BackPressedListener backListener = new BaseActivity.BackPressedListener() {
        @Override
        public boolean onBack(boolean canGoBack) {
            return true;
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_splash, container, false);
        // The ad card and the countdown start hidden, and only startSkipCountdown makes them
        // visible.
        binding.cardAd.adContent.setVisibility(View.GONE);
        binding.timeDownView.setVisibility(View.GONE);

        // A splash image held by SplashManager takes priority; without one, paying users get the
        // paid image and everyone else keeps the layout's default image.
        Bitmap bitmap = SplashManager.getSplashBitmap();
        if (bitmap != null) {
            binding.splashImage.setImageBitmap(bitmap);
        } else if (AppSettings.isAdRemoved()) {
            binding.splashImage.setImageResource(R.mipmap.ic_splash_paid); // 付费用户使用付费版启动图
        }

        ((BaseActivity) getActivity()).addBackPressedListener(backListener);

        // Ad loading and city loading run in parallel with the three-second timer, so a slow ad
        // only delays the splash if it arrives within those three seconds.
        if (!AppSettings.isAdRemoved()) {
            // 免费用户加载广告
            loadAd();
        }
        loadCities();

        // Tapping skip ends the splash at any moment, including during the first three seconds
        // before any ad is shown.
        RxView.clicks(binding.skipContainer).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finishSplash();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        splashTimer = new CountDownTimer(3000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Example: the Facebook ad arrives at 1.2 s, so at 3 s adLoaded is true and the ad
                // card opens with its countdown; if neither ad network has answered by 3 s, the
                // splash ends straight away.
                if (adLoaded && !AppSettings.isAdRemoved()) {
                    // 启动页广告加载完成且非付费用户，显示广告
                    startSkipCountdown();
                } else {
                    finishSplash();
                }

            }
        };
        splashTimer.start();
    }

    private void startSkipCountdown() {
        binding.cardAd.adContent.setVisibility(View.VISIBLE);
        // Each tick shows the remaining whole seconds minus one using integer division, so a tick
        // at 4990 ms shows 3s and one at 1990 ms shows 0s. The countdown view first becomes
        // visible on the first tick.
        skipTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.timeDownView.setVisibility(View.VISIBLE);
                binding.timeText.setText(millisUntilFinished / 1000 - 1 + "s");
            }

            @Override
            public void onFinish() {
                finishSplash();
            }
        };
        skipTimer.start();
    }

    /**
     * Reached from the skip tap, from splashTimer and from skipTimer. Cancelling both timers stops
     * a later onFinish from running this a second time. The removal and the tab setup run only
     * while attached, and the host must be a CityWeatherActivity for the cast to hold.
     */
    private void finishSplash() {
        if (splashTimer != null) {
            splashTimer.cancel();
        }
        if (skipTimer != null) {
            skipTimer.cancel();
        }

        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .remove(SplashFragment.this).commitAllowingStateLoss();
            ((CityWeatherActivity) getActivity()).initTabs();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every removal path. It stops the timers, clears adLoaded and posts
        // LockScreenEvent after the splash is gone.
        if (splashTimer != null) {
            splashTimer.cancel();
        }
        if (skipTimer != null) {
            skipTimer.cancel();
        }
        adLoaded = false;
        RxBus.get().post(new LockScreenEvent());
        ((BaseActivity) getActivity()).removeBackPressedListener(backListener);
    }

    /**
     * The Facebook placement is tried first, and only its onError starts the Du ad stored in
     * AdManager.sDuAds under the same key. Both success paths reuse the card's NativeAdViewModel
     * when one exists, unregister the ad's previous view and register the card root for
     * interaction.
     */
    private void loadAd() {
        // Facebook 广告优先，加载失败再加载 DuAd 广告
        final NativeAd nativeAd = new NativeAd(getContext(), AdManager.getFacebookAdPlacementId("fb_ad_splash"));
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                // Load Duapps ad
                DuNativeAd duAd = AdManager.sDuAds.get("fb_ad_splash");
                duAd.setMobulaAdListener(new DuAdListener() {
                    @Override
                    public void onError(DuNativeAd ad, com.duapps.ad.AdError adError) {
                        // A Du failure leaves the flag false, so the first timer finishes the
                        // splash instead of showing the card.
                        adLoaded = false;
                    }

                    @Override
                    public void onAdLoaded(DuNativeAd ad) {
                        ad.unregisterView();
                        if (binding.cardAd.getViewModel() == null) {
                            binding.cardAd.setViewModel(new NativeAdViewModel(ad));
                        } else {
                            binding.cardAd.getViewModel().setDuAd(ad);
                        }
                        ad.registerViewForInteraction(binding.cardAd.getRoot());
                        adLoaded = true;
                    }

                    @Override
                    public void onClick(DuNativeAd ad) {
                    }
                });
                duAd.load();
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Here the flag is set before the card is filled, whereas the Du path sets it only
                // after registration.
                adLoaded = true;
                nativeAd.unregisterView();
                if (binding.cardAd.getViewModel() == null) {
                    binding.cardAd.setViewModel(new NativeAdViewModel(nativeAd));
                } else {
                    binding.cardAd.getViewModel().setNativeAd(nativeAd);
                }
                nativeAd.registerViewForInteraction(binding.cardAd.getRoot());
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }
        });
        nativeAd.loadAd();
    }

    /**
     * Cities are read on the io scheduler and delivered on the main thread. Errors are ignored, so
     * CityStore keeps its old list and no IP lookup starts.
     */
    private void loadCities() {
        CityDao.loadCities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<City>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<City> cities) {
                        onCitiesLoaded(cities);
                    }

                    // Runs on the main thread because of observeOn. The IP lookup starts only when
                    // CityStore reports no current location after the list is stored, so a known
                    // location skips every network call.
                    private void onCitiesLoaded(List<City> cities) {
                        CityStore.setCities(cities);
                        if (!CityStore.hasCurrentLocation()) {
                            // 载入已选择城市后，在未定位过的情况下，初始化IP定位
                            locateByIp();
                        }
                    }
                });
    }

    private void locateByIp() {
        // Resolves the public IP first, then maps it to a City either through the app's server
        // when ConfigPrefs.isServerIpGeo is set or through FreeGeoIp. No schedulers are applied
        // here, so threading follows whatever RemoteRequests returns.
        RemoteRequests.getPublicIp()
                .flatMap(new Func1<Ip, Observable<? extends IModel>>() {
                    @Override
                    public Observable<? extends IModel> call(Ip ip) {
                        Log.d(TAG, "call: " + ip.ip);
                        if (ip == null || TextUtils.isEmpty(ip.ip)) {
                            return null;
                        }
                        if (ConfigPrefs.isServerIpGeo()) {
                            return RemoteRequests.getCityByIp(ip.ip).map(new Func1<City, IModel>() {
                                @Override
                                public IModel call(City city) {
                                    return city;
                                }
                            });
                        } else {
                            // A FreeGeoIp result becomes a City holding only lat and lng; if
                            // either is missing the City is null, which onLocated counts as a
                            // failure.
                            return RemoteRequests.getFreeGeoIp(ip.ip).map(new Func1<FreeGeoIp, IModel>() {
                                @Override
                                public IModel call(FreeGeoIp ip) {
                                    // 第三方 ip地址不解析出城市，只获取经纬度
                                    City city = null;
                                    if (ip != null && !TextUtils.isEmpty(ip.latitude)
                                            && !TextUtils.isEmpty(ip.longitude)) {
                                        city = new City();
                                        city.lat = ip.latitude;
                                        city.lng = ip.longitude;
                                    }
                                    return city;
                                }
                            });
                        }
                    }
                })
                .subscribe(new Subscriber<IModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MissWeatherStatics.onActionEvent("location", "fail", "IP");
                    }

                    @Override
                    public void onNext(IModel iModel) {
                        onLocated(iModel);
                    }

                    // Both branches emit City objects, which makes the cast hold. The fail event
                    // is logged for a null result or for a City missing either coordinate.
                    // Example: lat set and lng empty gives a fail event and nothing merged; both
                    // set gives a success event and a merge into the current city.
                    private void onLocated(IModel iModel) {
                        if (iModel == null) {
                            MissWeatherStatics.onActionEvent("location", "fail", "IP");
                            return;
                        }

                        City city = (City) iModel;
                        if (!TextUtils.isEmpty(city.lng) && !TextUtils.isEmpty(city.lat)) {
                            MissWeatherStatics.onActionEvent("location", "success", "IP");
                            CityStore.mergeCity(CityStore.getCurrentCity(), city);
                        } else {
                            MissWeatherStatics.onActionEvent("location", "fail", "IP");
                        }
                    }
                });
    }

    @Override
    public String getScreenName() {
        return "splash";
    }

    @Override
    public boolean isSendScreenName() {
        return true;
    }
}
