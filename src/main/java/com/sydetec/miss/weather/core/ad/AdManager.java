/*
 * Fills data-bound native-ad views through a fallback chain. A Facebook native ad is tried first.
 * For some places a second Facebook placement, read from Firebase Remote Config, is tried next,
 * and a DU native ad from a shared per-place cache is the last resort. loadAd starts the chain;
 * its error listener calls checkRecycleFBAd, which re-enters loadAd with first=false, and any
 * later failure goes to loadDuAd. A loaded ad is handed to the layout's binding through a
 * NativeAdViewModel, reusing the model already on the binding when there is one. initCache must
 * run before loadDuAd, since the DU ads exist only in the static map it fills.
 */
package com.sydetec.miss.weather.core.ad;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.util.Log;

import com.duapps.ad.DuAdListener;
import com.duapps.ad.DuNativeAd;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sydetec.miss.weather.databinding.ActivityFullscreenAdBinding;
import com.sydetec.miss.weather.databinding.CardAdBigBinding;
import com.sydetec.miss.weather.databinding.CardAdWeatherDetailBinding;
import com.sydetec.miss.weather.databinding.DressAdBinding;
import com.sydetec.miss.weather.databinding.FullScreenAdBinding;
import com.sydetec.miss.weather.core.model2.NativeAdViewModel;

import java.util.HashMap;
import java.util.Map;

public class AdManager {

    /**
     * One DuNativeAd per place key, shared by every caller of loadDuAd; an empty map (initCache
     * not yet run) makes loadDuAd do nothing.
     */
    public final static Map<String, DuNativeAd> sDuAds = new HashMap<String, DuNativeAd>();
    private final static String TAG = "AdManager";

    /**
     * Builds each place's DuNativeAd once with the given context; calling it again replaces every
     * entry with a new instance.
     */
    public static void initCache(Context context) {
        sDuAds.put(AdUtils.DAP_AD_CITY, new DuNativeAd(context, 134696, 1));
        sDuAds.put(AdUtils.DAP_AD_POST, new DuNativeAd(context, 134697, 1));
        sDuAds.put(AdUtils.DAP_AD_SPLASH, new DuNativeAd(context, 134698, 1));

        sDuAds.put(AdUtils.DAP_AD_DRESS_DETAIL, new DuNativeAd(context, 135468, 1));
        sDuAds.put(AdUtils.DAP_AD_WEATHER_DETAIL, new DuNativeAd(context, 135466, 1));

        sDuAds.put(AdUtils.DAP_AD_FULL_SCREEN_DRESS, new DuNativeAd(context, 135467, 1));
        sDuAds.put(AdUtils.DAP_AD_FULL_SCREEN_WEATHER_DETAIL, new DuNativeAd(context, 135465, 1));
        sDuAds.put(AdUtils.DAP_AD_FULL_SCREEN_EXIT, new DuNativeAd(context, 135464, 1));
        sDuAds.put(AdUtils.DAP_PLACE_LOCK_SCREEN, new DuNativeAd(context, 136612, 1));


    }

    public static String getFacebookAdPlacementId(String configKey) {
        return FirebaseRemoteConfig.getInstance().getString(configKey);
    }

    /**
     * Second chance after the first Facebook request fails: five places get a remote-config
     * "replace" placement loaded with first=false, so a second failure falls to loadDuAd for the
     * same place. Example: DAP_AD_CITY fails, so the fb_ad_replace_city_place ID is tried, and if
     * that fails too the cached DU ad for DAP_AD_CITY is loaded. Returns false for any other
     * place, telling the caller to go straight to DU.
     */
    public static boolean checkRecycleFBAd(ViewDataBinding viewDataBinding, String adPlace) {
        boolean handled = true;
        switch (adPlace) {
            case AdUtils.DAP_AD_CITY:
                loadAd(viewDataBinding, getFacebookAdPlacementId("fb_ad_replace_city_place"), 1, false, adPlace);
                break;
            case AdUtils.DAP_AD_SPLASH:
                loadAd(viewDataBinding, getFacebookAdPlacementId("fb_ad_replace_splash"), 1, false, adPlace);
                break;
            case AdUtils.DAP_AD_FULL_SCREEN_EXIT:
                loadAd(viewDataBinding, getFacebookAdPlacementId("fb_ad_replace_app_exit"), 1, false, adPlace);
                break;
            case AdUtils.DAP_AD_FULL_SCREEN_WEATHER_DETAIL:
                loadAd(viewDataBinding, getFacebookAdPlacementId("fb_ad_replace_weather_exit"), 1, false, adPlace);
                break;
            case AdUtils.DAP_PLACE_LOCK_SCREEN:
                loadAd(viewDataBinding, getFacebookAdPlacementId("fb_ad_lock_screen"), 1, false, adPlace);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * With first=true, fbAdNum is a remote-config key that also names the ad place, and the
     * placement ID is looked up from it. With first=false, fbAdNum is already the placement ID and
     * adPlace names the place. A null binding makes the call a no-op, with no ad and no fallback.
     */
    public static void loadAd(final ViewDataBinding viewDataBinding, final String fbAdNum, int type, final boolean first, final String adPlace) {
        if (viewDataBinding != null) {
            final NativeAd nativeAd = new NativeAd(viewDataBinding.getRoot().getContext(), first ? getFacebookAdPlacementId(fbAdNum) : fbAdNum);
            nativeAd.setAdListener(new AdListener() {

                @Override
                public void onError(Ad ad, AdError adError) {
                    if (first) {
                        // Here fbAdNum is the config key, which doubles as the place key matched
                        // by checkRecycleFBAd's switch cases and by sDuAds.
                        boolean recycle = AdManager.checkRecycleFBAd(viewDataBinding, fbAdNum);
                        if (!recycle) {
                            AdManager.loadDuAd(viewDataBinding, fbAdNum);
                        }
                    } else {
                        // Second Facebook attempt failed, so the DU ad for the original place is
                        // the last option.
                        AdManager.loadDuAd(viewDataBinding, adPlace);
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Captures the final local nativeAd rather than the callback argument, so the
                    // same object that was loaded is bound.
                    AdManager.setViewDataBindingModel(nativeAd, viewDataBinding);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }
            });
            nativeAd.loadAd();
        }
    }

    /**
     * Looks up the shared DU ad for the place; an unknown place or an empty cache does nothing.
     * The listener is set again on each call because the same instance serves every binding for
     * that place.
     */
    public static void loadDuAd(final ViewDataBinding viewDataBinding, String adPlace) {
        if (viewDataBinding != null) {
            final DuNativeAd duAd = AdManager.sDuAds.get(adPlace);

            if (duAd != null) {
                duAd.setMobulaAdListener(new DuAdListener() {

                    @Override
                    public void onError(DuNativeAd ad, com.duapps.ad.AdError adError) {
                        Log.d(TAG, "onError: du " + adError.getErrorCode() + " " + ad);
                    }

                    @Override
                    public void onAdLoaded(DuNativeAd ad) {
                        // Releases any view registered by an earlier load of this shared instance
                        // before registering the new root.
                        ad.unregisterView();
                        if (viewDataBinding instanceof DressAdBinding) {
                            DressAdBinding dressBinding = (DressAdBinding) viewDataBinding;
                            ad.registerViewForInteraction(dressBinding.rootLayout);
                            // The first load creates the view model. Later loads swap the ad into
                            // the existing model, so the binding keeps the same object.
                            if (dressBinding.getNativeAd() == null) {
                                dressBinding.setNativeAd(new NativeAdViewModel(ad));
                            } else {
                                dressBinding.getNativeAd().setDuAd(ad);
                            }
                        } else if (viewDataBinding instanceof CardAdBigBinding) {
                            CardAdBigBinding cardAdBigBinding = (CardAdBigBinding) viewDataBinding;
                            ad.registerViewForInteraction(cardAdBigBinding.rootLayout);
                            if (cardAdBigBinding.getNativeAd() == null) {
                                cardAdBigBinding.setNativeAd(new NativeAdViewModel(ad));
                            } else {
                                cardAdBigBinding.getNativeAd().setDuAd(ad);
                            }
                        } else if (viewDataBinding instanceof FullScreenAdBinding) {
                            FullScreenAdBinding fullScreenBinding = (FullScreenAdBinding) viewDataBinding;
                            ad.registerViewForInteraction(fullScreenBinding.rootLayout);
                            if (fullScreenBinding.getNativeAd() == null) {
                                fullScreenBinding.setNativeAd(new NativeAdViewModel(ad));
                            } else {
                                fullScreenBinding.getNativeAd().setDuAd(ad);
                            }
                        } else if (viewDataBinding instanceof ActivityFullscreenAdBinding) {
                            ActivityFullscreenAdBinding activityFullscreenAdBinding = (ActivityFullscreenAdBinding) viewDataBinding;
                            // This layout registers its cardView and stores the model as adItem,
                            // not nativeAd.
                            ad.registerViewForInteraction(activityFullscreenAdBinding.cardView);
                            if (activityFullscreenAdBinding.getAdItem() == null) {
                                activityFullscreenAdBinding.setAdItem(new NativeAdViewModel(ad));
                            }else {
                                activityFullscreenAdBinding.getAdItem().setDuAd(ad);
                            }
                        } else if (viewDataBinding instanceof CardAdWeatherDetailBinding) {
                            CardAdWeatherDetailBinding cardAdWeatherDetailBinding = (CardAdWeatherDetailBinding) viewDataBinding;
                            // The weather-detail card registers its cardView and keeps the model
                            // under item.
                            ad.registerViewForInteraction(cardAdWeatherDetailBinding.cardView);

                            if (cardAdWeatherDetailBinding.getItem() == null) {
                                cardAdWeatherDetailBinding.setItem(new NativeAdViewModel(ad));
                            } else {
                                cardAdWeatherDetailBinding.getItem().setDuAd(ad);
                            }
                        }
                    }

                    @Override
                    public void onClick(DuNativeAd ad) {

                    }
                });
                duAd.load();
            }
        }

    }

    /**
     * Puts a loaded Facebook ad into whichever of four binding types is given; any other binding
     * gets no model and no registered view. A new model is built each time, but it is stored only
     * when the binding has none; otherwise only the ad is swapped into the existing model.
     */
    private static void setViewDataBindingModel(NativeAd nativeAd, ViewDataBinding viewDataBinding) {
        if (nativeAd != null) {
            nativeAd.unregisterView();
        }
        NativeAdViewModel model = new NativeAdViewModel(nativeAd);

        if (viewDataBinding instanceof DressAdBinding) {
            DressAdBinding dressBinding = (DressAdBinding) viewDataBinding;
            // Clicks on the whole root layout are routed to the ad.
            nativeAd.registerViewForInteraction(dressBinding.rootLayout);
            if (dressBinding.getNativeAd() == null) {
                dressBinding.setNativeAd(model);
            } else {
                dressBinding.getNativeAd().setNativeAd(nativeAd);
            }
            // The freshly built model receives both image layouts, whether or not it was the one
            // stored on the binding.
            model.bindAdViews(dressBinding.commonAdImageLayout, dressBinding.facebookAdImageLayout);
        } else if (viewDataBinding instanceof CardAdBigBinding) {
            CardAdBigBinding cardAdBigBinding = (CardAdBigBinding) viewDataBinding;
            nativeAd.registerViewForInteraction(cardAdBigBinding.rootLayout);
            if (cardAdBigBinding.getNativeAd() == null) {
                cardAdBigBinding.setNativeAd(model);
            } else {
                cardAdBigBinding.getNativeAd().setNativeAd(nativeAd);
            }
            model.bindAdViews(cardAdBigBinding.commonAdImageLayout, cardAdBigBinding.facebookAdImageLayout);

        } else if (viewDataBinding instanceof FullScreenAdBinding) {
            FullScreenAdBinding fullScreenAdBinding = (FullScreenAdBinding) viewDataBinding;
            nativeAd.registerViewForInteraction(fullScreenAdBinding.rootLayout);
            if (fullScreenAdBinding.getNativeAd() == null) {
                fullScreenAdBinding.setNativeAd(model);
            } else {
                fullScreenAdBinding.getNativeAd().setNativeAd(nativeAd);
            }
            model.bindAdViews(fullScreenAdBinding.commonAdImageLayout, fullScreenAdBinding.facebookAdImageLayout);
        } else if (viewDataBinding instanceof CardAdWeatherDetailBinding) {
            CardAdWeatherDetailBinding cardAdWeatherDetailBinding = (CardAdWeatherDetailBinding) viewDataBinding;
            nativeAd.registerViewForInteraction(cardAdWeatherDetailBinding.cardView);

            if (cardAdWeatherDetailBinding.getItem() == null) {
                cardAdWeatherDetailBinding.setItem(model);
            } else {
                cardAdWeatherDetailBinding.getItem().setNativeAd(nativeAd);
            }
            model.bindAdViews(cardAdWeatherDetailBinding.commonAdImageLayout, cardAdWeatherDetailBinding.facebookAdImageLayout);
        }
    }


}
