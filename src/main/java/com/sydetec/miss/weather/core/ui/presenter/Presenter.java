/*
 * Lifecycle interface with only a start hook and a stop hook.
 */
package com.sydetec.miss.weather.core.ui.presenter;

public interface Presenter {

    void start();

    void stop();

}
