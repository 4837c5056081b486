package com.sydetec.miss.weather.statics;

/**
 * Lets a screen report its name and whether to send it.
 */
public interface ScreenNameProvider {
    String getScreenName();

    boolean isSendScreenName();
}
