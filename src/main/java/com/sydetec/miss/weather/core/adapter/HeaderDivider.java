package com.sydetec.miss.weather.core.adapter;

import android.support.v7.widget.RecyclerView;

public class HeaderDivider extends ListItemDivider {

    public HeaderDivider(RecyclerView.Adapter wrappedAdapter) {
        super(wrappedAdapter);
    }

    /**
     * This is the only change from ListItemDivider: shouldHideDivider returns true for every
     * position.
     */
    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        return true;
    }
}
