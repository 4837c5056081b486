// Stand-in for RecyclerView-FlexibleDivider: the base divider decoration with its providers and builder.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    protected PaintProvider mPaintProvider;
    protected DrawableProvider mDrawableProvider;
    protected VisibilityProvider mVisibilityProvider;
    protected boolean mShowLastDivider;

    protected FlexibleDividerDecoration(Builder builder) {
        if (builder.mPaintProvider != null) {
            mPaintProvider = builder.mPaintProvider;
        } else if (builder.mDrawableProvider != null) {
            mDrawableProvider = builder.mDrawableProvider;
        } else {
            TypedArray a = builder.mContext.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            final Drawable divider = a.getDrawable(0);
            a.recycle();
            mDrawableProvider = new DrawableProvider() {
                @Override
                public Drawable drawableProvider(int position, RecyclerView parent) {
                    return divider;
                }
            };
        }
        mVisibilityProvider = builder.mVisibilityProvider;
        mShowLastDivider = builder.mShowLastDivider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Uses each child's raw adapter position, whereas the library maps positions in a
            // GridLayoutManager to one divider per row of spans.
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || (!mShowLastDivider && position >= itemCount - 1)
                    || mVisibilityProvider.shouldHideDivider(position, parent)) {
                continue;
            }
            Rect bounds = getDividerBound(position, parent, child);
            if (mPaintProvider != null) {
                Paint paint = mPaintProvider.dividerPaint(position, parent);
                c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, paint);
            } else {
                Drawable drawable = mDrawableProvider.drawableProvider(position, parent);
                if (drawable != null) {
                    drawable.setBounds(bounds);
                    drawable.draw(c);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect rect, View v, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(v);
        int itemCount = parent.getAdapter().getItemCount();
        // Space is still reserved below an item whose divider the VisibilityProvider hides,
        // whereas the library sets no offset for a hidden divider.
        if (position == RecyclerView.NO_POSITION || (!mShowLastDivider && position >= itemCount - 1)) {
            return;
        }
        setItemOffsets(rect, position, parent);
    }

    protected int getDividerSize(int position, RecyclerView parent) {
        if (mPaintProvider != null) {
            return (int) mPaintProvider.dividerPaint(position, parent).getStrokeWidth();
        }
        Drawable drawable = mDrawableProvider.drawableProvider(position, parent);
        return drawable == null ? 0 : drawable.getIntrinsicHeight();
    }

    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child);

    protected abstract void setItemOffsets(Rect outRect, int position, RecyclerView parent);

    public interface VisibilityProvider {

        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    public interface PaintProvider {

        Paint dividerPaint(int position, RecyclerView parent);
    }

    public interface DrawableProvider {

        Drawable drawableProvider(int position, RecyclerView parent);
    }

    /**
     * Offers only paint, drawable, visibility and last-divider options, whereas the library's
     * Builder also takes colours and sizes.
     */
    public static class Builder<T extends Builder> {

        private Context mContext;
        private PaintProvider mPaintProvider;
        private DrawableProvider mDrawableProvider;
        private VisibilityProvider mVisibilityProvider = new VisibilityProvider() {
            @Override
            public boolean shouldHideDivider(int position, RecyclerView parent) {
                return false;
            }
        };
        private boolean mShowLastDivider = false;

        public Builder(Context context) {
            mContext = context;
        }

        public T paintProvider(PaintProvider provider) {
            mPaintProvider = provider;
            return (T) this;
        }

        public T drawableProvider(DrawableProvider provider) {
            mDrawableProvider = provider;
            return (T) this;
        }

        public T visibilityProvider(VisibilityProvider provider) {
            mVisibilityProvider = provider;
            return (T) this;
        }

        public T showLastDivider() {
            mShowLastDivider = true;
            return (T) this;
        }
    }
}
