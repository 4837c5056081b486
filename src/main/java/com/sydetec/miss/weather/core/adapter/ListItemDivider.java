/*
 * Acts both as a header/footer wrapper adapter and as the provider of divider settings for the
 * flexible-divider library, so one object can serve as a list's adapter and its divider source.
 * Each divider is a transparent line as thick as common_list_item_space, shown after every item
 * with zero side margins. DressDivider overrides only the paint.
 */
package com.sydetec.miss.weather.core.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

import com.sydetec.miss.weather.MissWeatherApplication;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.utils.DensityUtil;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class ListItemDivider extends HeaderFooterAdapter implements
        FlexibleDividerDecoration.DrawableProvider,
        FlexibleDividerDecoration.PaintProvider,
        FlexibleDividerDecoration.VisibilityProvider,
        HorizontalDividerItemDecoration.MarginProvider {

    public ListItemDivider(RecyclerView.Adapter wrappedAdapter) {
        super(wrappedAdapter);
    }


    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        // A new Paint is built on each call; being transparent, it leaves only a gap as wide as
        // the stroke.
        Paint cardDivider = new Paint();
        cardDivider.setColor(Color.TRANSPARENT);

        float space;
        try {
            space = MissWeatherApplication.getInstance()
                    .getResources().getDimension(R.dimen.common_list_item_space);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            // Fallback of 16 dp when the dimension is missing.
            space = DensityUtil.dpToPx(MissWeatherApplication.getInstance(), 16.0F);
        }
        cardDivider.setStrokeWidth(space);
        return cardDivider;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        return false;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return 0;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }

    @Override
    public Drawable drawableProvider(int position, RecyclerView parent) {
        // Used only when a decoration takes this object as its drawable provider.
        return MissWeatherApplication.getInstance().getResources().getDrawable(R.drawable.shadow_settings);
    }

}
