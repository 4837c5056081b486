/*
 * AppCompatImageView with no behavior of its own. Its three constructors cover building from code,
 * from XML attributes, and from XML with a default style attribute, and each passes straight to
 * super.
 */
package com.sydetec.suandroidbase.image.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The ImageView that SUImageLoader loads into.
 */
public class SUImageView extends AppCompatImageView {

    public SUImageView(Context context) {
        super(context);
    }

    public SUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SUImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
