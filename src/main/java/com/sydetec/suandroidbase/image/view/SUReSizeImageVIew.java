package com.sydetec.suandroidbase.image.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Resizes itself to the aspect ratio of the loaded image.
 */
public class SUReSizeImageVIew extends SUImageView {

    public SUReSizeImageVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
    }
}
