package com.sydetec.miss.weather.core.ui.base;

import android.content.Context;

/**
 * the view callback
 */
public interface ViewCallback<T> {

    /**
     * Implementers provide a Context and receive their presenter of type T.
     */
    Context getContext();

    void setPresenter(T presenter);
}
