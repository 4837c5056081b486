/*
 * Paints search-result dividers for the inherited ListItemDivider drawing code. Each call builds a
 * Paint with the common_divider_search colour and a stroke width of dpToPx of 1.0.
 */
package com.sydetec.miss.weather.core.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;

import com.sydetec.miss.weather.MissWeatherApplication;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.utils.DensityUtil;

public class SearchDividerDecoration extends ListItemDivider {


    public SearchDividerDecoration(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint mDivider = new Paint();
        mDivider.setColor(MissWeatherApplication.getInstance().getResources().getColor(R.color.common_divider_search));
        mDivider.setStrokeWidth(DensityUtil.dpToPx(MissWeatherApplication.getInstance(), 1.0F));
        return mDivider;
    }

    /**
     * Both margins return dpToPx of 14.0 for every position, so each divider is inset equally on
     * the left and the right.
     */
    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return DensityUtil.dpToPx(MissWeatherApplication.getInstance(), 14.0F);
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return DensityUtil.dpToPx(MissWeatherApplication.getInstance(), 14.0F);
    }
}
