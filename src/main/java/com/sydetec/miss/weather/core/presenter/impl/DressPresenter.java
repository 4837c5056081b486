/*
 * Loads the materials for one dress id into the shared list view. When ads are not removed, it
 * inserts an ad placement right after the first material. start and refresh both reload with the
 * loading indicator. loadMore does nothing, so the list is a single page. A related material opens
 * as a web page.
 */
package com.sydetec.miss.weather.core.presenter.impl;

import com.sydetec.miss.weather.ApiPaths;
import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.core.activity.WebActivity;
import com.sydetec.miss.weather.core.api.RemoteRequests;
import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.model.Material;
import com.sydetec.miss.weather.core.model.RelatedMaterial;
import com.sydetec.miss.weather.core.model.ad.AdDressDetailPlacement;
import com.sydetec.miss.weather.core.model.response.ListResponse;
import com.sydetec.miss.weather.core.ui.contract.ListContract;
import com.sydetec.miss.weather.core.ui.contract.RelatedMaterialContract;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class DressPresenter extends BasePresenter implements RelatedMaterialContract.Presenter {

    private ListContract.View2 pageView;
    private RelatedMaterialContract.View2 dressView;

    public DressPresenter(ListContract.View2 pageView, RelatedMaterialContract.View2 dressView) {
        super(pageView);
        this.pageView = pageView;
        this.dressView = dressView;
        // pageView goes to the base class for list display. dressView supplies the dress id and
        // the context, and it receives this presenter.
        this.dressView.setPresenter(this);
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void refresh() {
        super.refresh();
        loadDress(true);
    }

    @Override
    public void start() {
        loadDress(true);
    }

    @Override
    public void stop() {

    }

    public void loadDress(boolean showLoading) {
        showLoading(showLoading);
        loading = true;
        // Batches from onNext gather here and are shown only in onCompleted. On error nothing new
        // is shown and only the progress state is reset.
        final List<IModel> items = new ArrayList<>();
        RemoteRequests.getMaterials(dressView.getDressId()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
                loading = false;
                showLoading(false);
                // Example: for three materials with ads on, the list becomes [m0 marked isFirst,
                // ad, m1, m2]. With ads removed, the list is shown as fetched and m0 is not
                // marked.
                if (!AppSettings.isAdRemoved() && items.size() > 0) {
                    items.get(0).isFirst = true;
                    items.add(1, new AdDressDetailPlacement("fb_ad_dress_detail"));
                }
                // Passing prepend and replace as true replaces whatever the list showed before.
                showData(items, true, true);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                loading = false;
                showLoading(false);
            }

            @Override
            public void onNext(Object o) {
                addItems((ListResponse<Material>) o);
            }

            private void addItems(ListResponse<Material> response) {
                if (response != null && response.items != null) {
                    items.addAll(response.items);
                }
            }
        });
    }

    @Override
    public void openMaterial(RelatedMaterial item) {
        // Items with no type are ignored. Otherwise the URL is built from type and shareId and
        // opened with an empty title.
        if (item.type != null) {
            WebActivity.launch(dressView.getContext(), ApiPaths.materialUrl(item.type, item.shareId), "");
        }
    }
}
