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

        // Attribute indices within the ReSizeMissWeatherImageView styleable
        resizeEnabled = a.getBoolean(1, true);
        scaleByHeight = a.getBoolean(2, false);
        // Index 0 holds the aspect ratio; defaults match the field initialisers when an attribute
        // is absent.
        aspectRatio = a.getFloat(0, aspectRatio);

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (resizeEnabled) {

            if (!scaleByHeight) {
                // Height follows width. Width 1080 with ratio 1.6 gives height 675, truncated
                // toward zero.
                int newHeight = (int) (MeasureSpec.getSize(widthMeasureSpec) / aspectRatio);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
            } else {
                // Width follows height. Height 500 with ratio 1.6 gives width 800; the result is
                // forced EXACTLY whatever the parent's mode.
                int newWidth = (int) (MeasureSpec.getSize(heightMeasureSpec) * aspectRatio);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
