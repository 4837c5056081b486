/*
 * Paints the dividers of the weather detail list, choosing each stroke width from the item at that
 * position. It reads the item's isShowDivider flag through the wrapped adapter. Both branches use
 * the common_divider colour: the width is dpToPx of 0.5 when the flag is set and dpToPx of 0.0
 * when it is not.
 */
package com.sydetec.miss.weather.core.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;

import com.sydetec.miss.weather.MissWeatherApplication;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.utils.DensityUtil;

public class WeatherDividerDecoration extends ListItemDivider {


    public WeatherDividerDecoration(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint mDivider = new Paint();
        // The wrapped adapter must be a WeatherDetailAdapter, because any other adapter makes this
        // cast throw ClassCastException.
        WeatherDetailAdapter adapter = (WeatherDetailAdapter) this.wrappedAdapter;
        IModel model = adapter.getItem(position);
        // items that hide their divider get a zero-width stroke
        if (!model.isShowDivider) {
            mDivider.setColor(MissWeatherApplication.getInstance().getResources().getColor(R.color.common_divider));
            mDivider.setStrokeWidth(DensityUtil.dpToPx(MissWeatherApplication.getInstance(), 0.0F));
        } else {
            mDivider.setColor(MissWeatherApplication.getInstance().getResources().getColor(R.color.common_divider));
            mDivider.setStrokeWidth(DensityUtil.dpToPx(MissWeatherApplication.getInstance(), 0.5F));
        }
        return mDivider;
    }

}
