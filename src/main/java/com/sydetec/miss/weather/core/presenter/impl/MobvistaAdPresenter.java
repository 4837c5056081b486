/*
 * Shows native ads for one placement id in a list view through the Mobvista SDK's native handler.
 * start and refresh ask the handler to load, and results arrive through the listener attached at
 * construction. Each campaign is wrapped as a MobvistaAd item, and either outcome hides the
 * loading indicator. loadMore does nothing.
 */
package com.sydetec.miss.weather.core.presenter.impl;

import com.mobvista.msdk.MobVistaConstans;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.Frame;
import com.mobvista.msdk.out.MvNativeHandler;
import com.sydetec.miss.weather.core.ad.AdCacheUtils;
import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.model.ad.MobvistaAd;
import com.sydetec.miss.weather.core.ui.contract.ListContract;
import com.sydetec.miss.weather.core.ui.contract.NativeAdContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobvistaAdPresenter extends BasePresenter implements NativeAdContract.Presenter {

    private NativeAdContract.View2 adView;
    private ListContract.View2 pageView;

    private String placementId;
    /**
     * Created once during construction. getNativeHandler exposes it to the view.
     */
    private MvNativeHandler nativeHandler;

    public MobvistaAdPresenter(ListContract.View2 pageView, NativeAdContract.View2 adView, String placementId) {
        super(pageView);
        this.pageView = pageView;
        this.adView = adView;
        this.placementId = placementId;
        this.adView.setPresenter(this);
        // The handler is built here so that start and refresh can load right away.
        initNativeAd();
    }

    @Override
    public MvNativeHandler getNativeHandler() {
        return nativeHandler;
    }

    @Override
    public void start() {
        loadAd(true);
    }

    @Override
    public void stop() {

    }

    @Override
    public void loadMore() {

    }

    /**
     * With refresh true the loading indicator is shown first. With false the load runs without it.
     */
    public void loadAd(boolean refresh) {
        if (refresh) {
            showLoading(true);
        }
        // The flag is a static field of the SDK, so setting it before each load affects the whole
        // process.
        MobVistaConstans.NATIVE_SHOW_LOADINGPAGER = true;
        nativeHandler.load();
    }

    @Override
    public void refresh() {
        super.refresh();
        loadAd(true);
    }

    private void initNativeAd() {
        Map<String, Object> properties = MvNativeHandler.getNativeProperties(placementId);
        // The field is still null when the constructor calls this, so the handler is always
        // created here.
        if (nativeHandler == null) {
            nativeHandler = new MvNativeHandler(properties, adView.getContext());
        }
        nativeHandler.addTemplate(new MvNativeHandler.Template(3, 30));
        nativeHandler.setAdListener(new MvNativeHandler.NativeAdListener() {
            @Override
            public void onAdLoaded(List<Campaign> campaigns, int i) {
                showLoading(false);
                // An empty or null result only hides the indicator and leaves the list unchanged.
                if (campaigns == null || campaigns.size() == 0) {
                    return;
                }
                List<IModel> contents = new ArrayList<>();
                for (Campaign campaign : campaigns) {
                    MobvistaAd ad = new MobvistaAd();
                    ad.campaign = campaign;
                    contents.add(ad);
                }
                // Replaces the shown list, then preloads the next batch for the same placement.
                showData(contents, false, true);
                AdCacheUtils.preLoadMobvistaAd(placementId);
            }

            @Override
            public void onAdLoadError(String message) {
                // A load error only hides the indicator. Nothing is shown and there is no retry.
                showLoading(false);
            }

            // Frame results and ad clicks are ignored.
            @Override
            public void onAdFramesLoaded(List<Frame> list) {

            }

            @Override
            public void onAdClick(Campaign campaign) {

            }
        });
    }
}
