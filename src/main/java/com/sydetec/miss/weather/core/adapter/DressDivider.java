/*
 * Gives the divider between dress detail items a light grey (#F4F4F4) paint instead of
 * ListItemDivider's transparent one. Its width comes from dress_detail_item_space, with a 12 dp
 * fallback through DensityUtil.dpToPx; visibility, margins and drawable are inherited unchanged.
 */
package com.sydetec.miss.weather.core.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;

import com.sydetec.miss.weather.MissWeatherApplication;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.utils.DensityUtil;

public class DressDivider extends ListItemDivider {


    public DressDivider(RecyclerView.Adapter wrappedAdapter) {
        super(wrappedAdapter);
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint cardDivider = new Paint();
        cardDivider.setColor(Color.parseColor("#F4F4F4"));

        float space;
        try {
            space = MissWeatherApplication.getInstance()
                    .getResources().getDimension(R.dimen.dress_detail_item_space);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            space = DensityUtil.dpToPx(MissWeatherApplication.getInstance(), 12.0F);
        }
        cardDivider.setStrokeWidth(space);
        return cardDivider;
    }
}
