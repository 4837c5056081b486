/*
 * Returns the theme's actionBarSize in pixels. If the theme does not resolve that attribute, it
 * falls back to 56 dp converted to pixels.
 */
package com.sydetec.miss.weather.core.utils;

import android.content.Context;
import android.util.TypedValue;

public class ActionBarUtils {

    public static int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        int abHeight = DensityUtil.dpToPx(context, 56.0f);
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            abHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return abHeight;
    }
}
