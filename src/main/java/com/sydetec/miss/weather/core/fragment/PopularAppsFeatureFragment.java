/*
 * Ad list for the feature placement: the base list class builds a MobvistaAdPresenter for the
 * feature ad unit and a MobvistaAdAdapter that shares it. A refresh clears the shown rows at once,
 * and the presenter then supplies new ones.
 */
package com.sydetec.miss.weather.core.fragment;

import android.support.v7.widget.RecyclerView;

import com.sydetec.miss.weather.core.adapter.BackgroundDividerDecoration;
import com.sydetec.miss.weather.core.adapter.ListItemDivider;
import com.sydetec.miss.weather.core.adapter.MobvistaAdAdapter;
import com.sydetec.miss.weather.core.adapter.ModelListAdapter;
import com.sydetec.miss.weather.core.ui.contract.ListContract;
import com.sydetec.miss.weather.core.ui.contract.NativeAdContract;
import com.sydetec.miss.weather.core.presenter.impl.MobvistaAdPresenter;

public class PopularAppsFeatureFragment extends BaseListFragment implements NativeAdContract.View2 {
    private NativeAdContract.Presenter presenter;

    @Override
    protected ListContract.Presenter createPresenter() {
        // The third argument selects the feature ad unit; the game screen differs only in this
        // value and its screen name.
        return new MobvistaAdPresenter(this, this, "FEATURE_AD_UNIT_ID");
    }

    @Override
    protected ModelListAdapter createDataAdapter() {
        // Passes the presenter field, which only setPresenter fills, so it must be set before the
        // base class asks for the adapter.
        return new MobvistaAdAdapter(presenter);
    }

    @Override
    public void setPresenter(NativeAdContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Clears the rows after the base refresh has started, so the old ads leave the list while
        // new ones load.
        if (adapter.getItems() != null) {
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getDividerType() {
        return 2;
    }

    @Override
    protected ListItemDivider createDecoratedAdapter(RecyclerView.Adapter adapter) {
        return new BackgroundDividerDecoration(adapter);
    }

    @Override
    public String getScreenName() {
        return "popular apps feature";
    }

    @Override
    public boolean isSendScreenName() {
        return true;
    }
}
