package com.sydetec.miss.weather.core.callback;

/**
 * Listener for a two-way outcome: accepted or rejected.
 */
public interface Callback {
    void onAccept();
    void onReject();
}
