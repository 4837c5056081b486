/*
 * Paints list dividers for the inherited ListItemDivider drawing code. Every position gets the
 * same fresh Paint: the common_bg_color resource, with a stroke width of DensityUtil.dpToPx of
 * 1.0.
 */
package com.sydetec.miss.weather.core.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;

import com.sydetec.miss.weather.MissWeatherApplication;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.utils.DensityUtil;

public class BackgroundDividerDecoration extends ListItemDivider {


    public BackgroundDividerDecoration(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint mDivider = new Paint();
        mDivider.setColor(MissWeatherApplication.getInstance().getResources().getColor(R.color.common_bg_color));
        mDivider.setStrokeWidth(DensityUtil.dpToPx(MissWeatherApplication.getInstance(), 1.0F));
        return mDivider;
    }
}
