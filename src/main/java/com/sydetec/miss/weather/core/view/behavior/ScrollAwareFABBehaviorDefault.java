/*
 * Makes a floating action button react to vertical nested scrolling in a CoordinatorLayout: it
 * hides the button when content scrolls down and shows it when content scrolls up. The two
 * overrides delegate to public methods, so the start check and the scroll handling can also be
 * called directly. Hiding uses KEEP_INVISIBLE so the button keeps receiving scroll callbacks.
 * Nothing is hidden or shown until setAutoHideEnabled(true) is called.
 */
package com.sydetec.miss.weather.core.view.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class ScrollAwareFABBehaviorDefault extends FloatingActionButton.Behavior {
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        return this.shouldStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        this.handleNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    /**
     * hide() leaves the button GONE, and CoordinatorLayout passes no nested scroll to a GONE child:
     * a button hidden with this listener stays INVISIBLE, so scrolling back up can show it again.
     */
    public static final FloatingActionButton.OnVisibilityChangedListener KEEP_INVISIBLE =
            new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    fab.setVisibility(View.INVISIBLE);
                }
            };

    /**
     * Defaults to false, so scroll events have no effect on visibility until this is enabled.
     */
    private boolean autoHideEnabled = false;
    /**
     * CoordinatorLayout needs this two-argument constructor to create the behavior by reflection
     * from a layout attribute in XML.
     */
    public ScrollAwareFABBehaviorDefault(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Always accept vertical nested scrolls so the button can react to them
    public boolean shouldStartNestedScroll(final CoordinatorLayout coordinatorLayout,
                                           final FloatingActionButton child, final View directTargetChild, final View target, final int nestedScrollAxes) {
        // The axes are compared for equality, so a scroll that reports both axes at once does not
        // match here and is left to the base behavior.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    public void handleNestedScroll(final CoordinatorLayout coordinatorLayout,
                                   final FloatingActionButton child,
                                   final View target,
                                   final int dxConsumed,
                                   final int dyConsumed,
                                   final int dxUnconsumed,
                                   final int dyUnconsumed) {

        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (autoHideEnabled) {
            // A positive dyConsumed means the content moved toward its end. For example,
            // dyConsumed 12 with a visible button starts the hide, and -12 with an INVISIBLE
            // button shows it; 0 changes nothing.
            if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
                child.hide(KEEP_INVISIBLE);
            } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
                child.show();
            }
        }
    }

    public void setAutoHideEnabled(boolean autoHideEnabled) {
        this.autoHideEnabled = autoHideEnabled;
    }

}
