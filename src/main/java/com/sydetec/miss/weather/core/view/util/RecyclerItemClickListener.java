/*
 * Turns touches on RecyclerView items into tap and long-press callbacks that carry the item's
 * adapter position. Intercepted events go through a GestureDetector. A completed single tap fires
 * onItemClick and claims the gesture; a long press is reported from inside the detector.
 */
package com.sydetec.miss.weather.core.view.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private ItemClickCallback clickListener;
    GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, ItemClickCallback listener) {
        this.clickListener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Returning true makes gestureDetector.onTouchEvent report the tap-up, and that result
            // is what triggers onItemClick below.
            @Override public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && clickListener != null) {
                    clickListener.onItemLongPress(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    /**
     * The detector only receives events that land on an item while a callback is set, so a long
     * press can only start over an item. A position can be RecyclerView.NO_POSITION for an item
     * that is being removed.
     */
    @Override public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
            clickListener.onItemClick(child, view.getChildAdapterPosition(child));
            return true;
        }

        return false;
    }

    @Override public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }

    @Override public void onRequestDisallowInterceptTouchEvent (boolean disallowIntercept){

    }

    public interface ItemClickCallback {
        void onItemClick(View view, int position);

        void onItemLongPress(View view, int position);
    }
}
