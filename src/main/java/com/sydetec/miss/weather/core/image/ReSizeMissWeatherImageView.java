/*
 * Image view that forces a fixed aspect ratio during measurement. By default, height is width
 * divided by the ratio; with scaleByHeight, width is height times the ratio. XML attributes can
 * turn resizing off, switch the driving dimension, or change the ratio from its default of 1.6.
 */
package com.sydetec.miss.weather.core.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.sydetec.miss.weather.R;
import com.sydetec.suandroidbase.image.view.SUImageView;

public class ReSizeMissWeatherImageView extends SUImageView {
    private float aspectRatio = 1.6f;
    private boolean resizeEnabled = true;
    private boolean scaleByHeight = false;

    public ReSizeMissWeatherImageView(Context context) {
        super(context);
    }

    public ReSizeMissWeatherImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ReSizeMissWeatherImageView, 0, 0);

        resizeEnabled = a.getBoolean(R.styleable.ReSizeMissWeatherImageView_resizeEnabled, true);
        scaleByHeight = a.getBoolean(R.styleable.ReSizeMissWeatherImageView_scaleByHeight, false);
        // Defaults match the field initialisers when an attribute is absent.
        aspectRatio = a.getFloat(R.styleable.ReSizeMissWeatherImageView_aspectRatio, aspectRatio);

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (resizeEnabled) {

            if (!scaleByHeight) {
                // Example: a width of 800 px with ratio 1.6 gives an exact height of 500 px, and
                // the cast truncates any fraction. The width spec's mode is ignored, so a size of
                // 0 yields a height of 0.
                int newHeight = (int) (MeasureSpec.getSize(widthMeasureSpec) / aspectRatio);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
            } else {
                int newWidth = (int) (MeasureSpec.getSize(heightMeasureSpec) * aspectRatio);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
