// Stand-in for RecyclerView-FlexibleDivider: a divider under each item of a vertical list, with side margins.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    private MarginProvider mMarginProvider;

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        mMarginProvider = builder.mMarginProvider;
    }

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child) {
        Rect bounds = new Rect(0, 0, 0, 0);
        int translationX = (int) child.getTranslationX();
        int translationY = (int) child.getTranslationY();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        bounds.left = parent.getPaddingLeft() + mMarginProvider.dividerLeftMargin(position, parent) + translationX;
        bounds.right = parent.getWidth() - parent.getPaddingRight()
                - mMarginProvider.dividerRightMargin(position, parent) + translationX;
        int dividerSize = getDividerSize(position, parent);
        if (mPaintProvider != null) {
            // a line is drawn centred on its stroke
            bounds.top = child.getBottom() + params.bottomMargin + dividerSize / 2 + translationY;
            bounds.bottom = bounds.top;
        } else {
            bounds.top = child.getBottom() + params.bottomMargin + translationY;
            bounds.bottom = bounds.top + dividerSize;
        }
        return bounds;
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        // Always puts the gap below the item, whereas the library puts it above in a reversed
        // layout.
        outRect.set(0, 0, 0, getDividerSize(position, parent));
    }

    public interface MarginProvider {

        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        private MarginProvider mMarginProvider = new MarginProvider() {
            @Override
            public int dividerLeftMargin(int position, RecyclerView parent) {
                return 0;
            }

            @Override
            public int dividerRightMargin(int position, RecyclerView parent) {
                return 0;
            }
        };

        public Builder(Context context) {
            super(context);
        }

        /**
         * Margins come only from a provider here, whereas the library's Builder also takes fixed
         * left and right margins.
         */
        public Builder marginProvider(MarginProvider provider) {
            mMarginProvider = provider;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
