/*
 * Adds itself to the WindowManager as a small square overlay window and removes itself again. The
 * added flag turns repeated show() or hide() calls into no-ops, so neither adds the view twice nor
 * removes a view that is not attached.
 */
package com.sydetec.miss.weather.core.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * The weather ball: a small floating window over other apps, shown and hidden by
 * WeatherBallService.
 */
public class WeatherBallView extends FrameLayout {
    private static final int BALL_SIZE_DP = 64;

    private boolean added;

    public WeatherBallView(Context context) {
        super(context);
    }

    public WeatherBallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds the ball to the window manager unless it is already showing.
     */
    public void show() {
        if (added) {
            return;
        }
        // From Android 8.0, app overlays must use TYPE_APPLICATION_OVERLAY; earlier versions use
        // TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BALL_SIZE_DP, getResources().getDisplayMetrics());
        // Not focusable, so key input stays with the app underneath. Translucent, so the window
        // can have see-through pixels.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Placed at the top right, a quarter of the screen height down; for example, a screen 1920
        // px tall gives y = 480.
        params.gravity = Gravity.TOP | Gravity.END;
        params.y = getResources().getDisplayMetrics().heightPixels / 4;
        getWindowManager().addView(this, params);
        added = true;
    }

    public void hide() {
        if (!added) {
            return;
        }
        getWindowManager().removeView(this);
        added = false;
    }

    private WindowManager getWindowManager() {
        return (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
