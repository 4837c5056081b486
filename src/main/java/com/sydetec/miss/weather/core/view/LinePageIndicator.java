/*
 * Draws one horizontal line per page of a ViewPager, centred in the padded area. The selected
 * page's line is fully opaque and the others use alpha 0x66. setViewPager moves the page listener
 * and the adapter observer from the old pager to the new one, and onPageSelected updates the
 * highlighted index. Adapter changes trigger a new measure and a redraw, because the width depends
 * on the page count. With no pager or no adapter the count is 0, so the view measures to its
 * padding and draws nothing.
 */
package com.sydetec.miss.weather.core.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A row of short lines, one per page of a ViewPager, with the current page's line highlighted.
 */
public class LinePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineWidth;
    private final float gapWidth;
    private ViewPager viewPager;
    private int currentPage;

    /**
     * Registered on the pager's adapter. A changed page count changes the measured width, so
     * requestLayout is needed as well as invalidate.
     */
    private final DataSetObserver pagesObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    public LinePageIndicator(Context context) {
        this(context, null);
    }

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineWidth = dp(12);
        gapWidth = dp(4);
        paint.setStrokeWidth(dp(2));
        paint.setColor(Color.WHITE);
        paint.setAlpha(0x66);
        selectedPaint.setStrokeWidth(dp(2));
        selectedPaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager pager) {
        // Detaches from the previous pager first, so its events no longer move the highlight. The
        // new pager must be non-null, and an adapter set on it after this call is not observed.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            if (viewPager.getAdapter() != null) {
                viewPager.getAdapter().unregisterDataSetObserver(pagesObserver);
            }
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().registerDataSetObserver(pagesObserver);
        }
        // Syncs the highlight with the pager's current page, since onPageSelected only reports
        // later changes.
        currentPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // The lines plus the gaps between them. For example, 3 pages at density 2 give 3*24 + 2*8
        // = 88 px before padding.
        float width = count == 0 ? 0 : count * lineWidth + (count - 1) * gapWidth;
        int desiredWidth = (int) Math.ceil(width) + getPaddingLeft() + getPaddingRight();
        // The height is just the 2dp stroke width, because each line is drawn as a horizontal
        // stroke.
        int desiredHeight = (int) Math.ceil(selectedPaint.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float total = count * lineWidth + (count - 1) * gapWidth;
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Centres the row in the content width. If the view is narrower than the row, left moves
        // into the padding or off the view.
        float left = getPaddingLeft() + (contentWidth - total) / 2;
        // Vertical middle of the padded area, where each stroke is centred.
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float start = left + i * (lineWidth + gapWidth);
            canvas.drawLine(start, y, start + lineWidth, y, i == currentPage ? selectedPaint : paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
