/*
 * Wraps a header card for data binding and exposes its title; setHeader replaces the card and
 * notifies every bound property to re-read it.
 */
package com.sydetec.miss.weather.core.model2;

import android.databinding.BaseObservable;

import com.sydetec.miss.weather.core.model.client.FirstHeaderCard;

public class HeaderViewModel extends BaseObservable {

    private FirstHeaderCard header;

    public HeaderViewModel(FirstHeaderCard header) {
        this.header = header;
    }

    public void setHeader(FirstHeaderCard header) {
        this.header = header;
        notifyChange();
    }

    public String getTitle() {
        return header.title;
    }

    public void onCreate() {

    }

    public void onDestroy() {

    }
}
