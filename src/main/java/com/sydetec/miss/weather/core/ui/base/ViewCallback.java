package com.sydetec.miss.weather.core.ui.base;

import android.content.Context;

/**
 * the view callback
 */
public interface ViewCallback<T> {

    /**
     * Implementers provide a Context and receive results of type T.
     */
    Context getContext();

    void onResult(T data);
}
