/*
 * Shows the weather detail list for one City, which arrives in the fragment arguments under
 * "location", on top of BaseListFragment. createPresenter builds a DetailPresenter and passes this
 * fragment as both of its arguments. The detail adapter receives whichever presenter has been
 * stored through setPresenter. getCity exposes the city to the contract view.
 */
package com.sydetec.miss.weather.core.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.sydetec.miss.weather.core.adapter.ListItemDivider;
import com.sydetec.miss.weather.core.adapter.ModelListAdapter;
import com.sydetec.miss.weather.core.adapter.WeatherDetailAdapter;
import com.sydetec.miss.weather.core.adapter.WeatherDividerDecoration;
import com.sydetec.miss.weather.core.model.City;
import com.sydetec.miss.weather.core.ui.contract.WeatherDetailContract;
import com.sydetec.miss.weather.core.ui.contract.ListContract;
import com.sydetec.miss.weather.core.presenter.impl.DetailPresenter;

public class WeatherDetailsFragment extends BaseListFragment
        implements WeatherDetailContract.View2 {

    private City city;
    private WeatherDetailContract.Presenter presenter;

    public static WeatherDetailsFragment newInstance(Bundle bundle) {
        WeatherDetailsFragment fragment = new WeatherDetailsFragment();
        // The bundle must hold a Serializable City under "location", because onCreate reads it
        // without any check.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the stored value is a City; any other Serializable fails here.
        city = (City) getArguments().getSerializable("location");
    }

    @Override
    protected ListContract.Presenter createPresenter() {
        return new DetailPresenter(this, this);
    }

    @Override
    protected ModelListAdapter createDataAdapter() {
        // presenter is whatever setPresenter stored before this call, and it is null if
        // setPresenter has not run yet.
        return new WeatherDetailAdapter(presenter);
    }

    @Override
    protected int getDividerType() {
        return 2;
    }

    @Override
    protected ListItemDivider createDecoratedAdapter(RecyclerView.Adapter wrapAdapter) {
        // Wraps the list adapter so the weather-specific dividers are drawn around its items.
        return new WeatherDividerDecoration(wrapAdapter);
    }

    @Override
    public City getCity() {
        return city;
    }

    @Override
    public void setPresenter(WeatherDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getScreenName() {
        return "weather details";
    }

    @Override
    public boolean isSendScreenName() {
        return true;
    }
}
