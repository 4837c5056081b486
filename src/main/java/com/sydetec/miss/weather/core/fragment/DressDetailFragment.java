/*
 * Shows the materials related to one dress item, whose id comes from the arguments set in
 * newInstance. The base list class builds the presenter and adapter through createPresenter and
 * createDataAdapter, and the id is exposed through getDressId for the contract. Dividers come from
 * DressDivider, and the container is drawn on the common background color.
 */
package com.sydetec.miss.weather.core.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.adapter.DressDivider;
import com.sydetec.miss.weather.core.adapter.ListItemDivider;
import com.sydetec.miss.weather.core.adapter.MaterialAdapter;
import com.sydetec.miss.weather.core.adapter.ModelListAdapter;
import com.sydetec.miss.weather.core.ui.contract.ListContract;
import com.sydetec.miss.weather.core.ui.contract.RelatedMaterialContract;
import com.sydetec.miss.weather.core.presenter.impl.DressPresenter;

public class DressDetailFragment extends BaseListFragment implements RelatedMaterialContract.View2 {
    private RelatedMaterialContract.Presenter presenter;
    /**
     * Read from the arguments in onCreate, so it is null unless the fragment came from
     * newInstance.
     */
    private String id;

    public static DressDetailFragment newInstance(String id) {
        DressDetailFragment fragment = new DressDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getArguments().getString("id");
    }

    @Override
    protected ListContract.Presenter createPresenter() {
        return new DressPresenter(this, this);
    }

    @Override
    protected ModelListAdapter createDataAdapter() {
        // Passes the presenter field, which only setPresenter assigns, so it must be set before
        // the base class asks for the adapter.
        return new MaterialAdapter(presenter, presenter);
    }

    @Override
    public String getScreenName() {
        return "dress detail";
    }

    @Override
    public boolean isSendScreenName() {
        return true;
    }

    @Override
    public void setPresenter(RelatedMaterialContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getDividerType() {
        return 2;
    }

    @Override
    protected ListItemDivider createDecoratedAdapter(RecyclerView.Adapter adapter) {
        // Overrides the base wrapper so dividers follow DressDivider's rules.
        return new DressDivider(adapter);
    }

    @Override
    protected Drawable getContainerBackground() {
        // Loads a color resource as a Drawable so it can serve as the container background.
        return ContextCompat.getDrawable(getContext(), R.color.common_bg_color);
    }

    @Override
    public String getDressId() {
        return id;
    }
}
