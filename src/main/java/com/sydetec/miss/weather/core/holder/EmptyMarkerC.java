package com.sydetec.miss.weather.core.holder;

/**
 * Marker type without state
 *
 */
public class EmptyMarkerC {
    /**
     * Carries no data, so only the type of an instance matters.
     */
    public EmptyMarkerC() {
    }
}
