/*
 * Takes over a rightward drag from its children and moves itself right with the finger through
 * translationX. onInterceptTouchEvent decides when to take over. Once it returns true, later
 * events go to onTouchEvent, which follows the finger. On release, onTouchEvent either animates
 * off-screen and then finishes the enclosing Activity, or animates back to 0. downX and downY are
 * shared by both handlers.
 */
package com.sydetec.miss.weather.core.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Root of a screen that the user swipes away to the right; a swipe past a third of the width
 * finishes the Activity, a shorter one springs back.
 */
public class SwipeBackLayout extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Uses raw screen coordinates, because translationX moves the view and would shift
                // view-local coordinates during the drag.
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Only a rightward move past the touch slop that is more horizontal than vertical
                // takes over, so vertical scrolling in children keeps working. For example, dx 30
                // with dy 40 stays with the child.
                if (dx > touchSlop && dx > Math.abs(dy)) {
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamped at 0 so the layout never moves left of its place.
                setTranslationX(Math.max(0, event.getRawX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Cancel always springs back. On release, a view 900 px wide finishes only when
                // translated more than 300 px.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && getTranslationX() > getWidth() / 3f) {
                    animate().translationX(getWidth()).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            Activity activity = findActivity(getContext());
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    });
                } else {
                    animate().translationX(0);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity is found, and returns null if the chain
        // ends without one.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
