package com.sydetec.miss.weather.core.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.StyleRes;
import android.util.TypedValue;
import android.view.Window;

import com.sydetec.miss.weather.R;

/**
 * Base of the app's dialogs: no window title, a width relative to the screen, and the radio
 * button tint of the theme's accent colour.
 */
public abstract class BaseDialog extends Dialog {
    /**
     * The context the dialog was created with, usually the Activity.
     */
    protected Context context;

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(isCancelable());
    }

    /**
     * 85% of the screen width, in pixels.
     */
    protected int getDialogWidth() {
        return (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
    }

    /**
     * Accent colour when checked, grey otherwise.
     */
    protected ColorStateList getTintColor() {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorAccent, value, true);
        return new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{value.data, Color.GRAY});
    }

    protected abstract boolean isCancelable();
}
