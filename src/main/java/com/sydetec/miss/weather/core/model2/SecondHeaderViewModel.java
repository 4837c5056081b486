/*
 * Binds the title of a second-header card to a layout. setCard replaces the card and calls
 * notifyChange so the bound title is read again, while the onStart and onStop hooks do nothing.
 */
package com.sydetec.miss.weather.core.model2;

import android.databinding.BaseObservable;

import com.sydetec.miss.weather.core.model.client.SecondHeaderCard;

public class SecondHeaderViewModel extends BaseObservable {

    private SecondHeaderCard card;

    public SecondHeaderViewModel(SecondHeaderCard card) {
        this.card = card;
    }

    public void setCard(SecondHeaderCard card) {
        this.card = card;
        notifyChange();
    }

    public String getTitle() {
        return card.title;
    }

    public void onStart() {

    }

    public void onStop() {

    }
}
