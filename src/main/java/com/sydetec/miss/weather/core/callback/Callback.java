package com.sydetec.miss.weather.core.callback;

/**
 * A page of a TabActivity: told when it becomes the selected page and when another one does.
 */
public interface Callback {
    void onSelected();
    void onDeselected();
}
