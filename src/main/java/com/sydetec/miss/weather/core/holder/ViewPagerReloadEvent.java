package com.sydetec.miss.weather.core.holder;

/**
 * Marker type without state
 *
 */
public class ViewPagerReloadEvent {
    /**
     * Carries no data, so only the type of an instance matters.
     */
    public ViewPagerReloadEvent() {
    }
}
