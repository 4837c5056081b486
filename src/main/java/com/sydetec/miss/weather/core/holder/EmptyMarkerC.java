package com.sydetec.miss.weather.core.holder;

/**
 * Marker type without state: the city pages were reloaded.
 */
public class EmptyMarkerC {
}
