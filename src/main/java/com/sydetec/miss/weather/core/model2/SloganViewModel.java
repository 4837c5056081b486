/*
 * Binds a slogan card's title, and the layout receives "" rather than null when the title is null
 * or empty. setCard swaps the card and calls notifyChange so the title is re-read.
 */
package com.sydetec.miss.weather.core.model2;

import android.databinding.BaseObservable;
import android.text.TextUtils;

import com.sydetec.miss.weather.core.model.client.SloganCard;

public class SloganViewModel extends BaseObservable {

    private SloganCard card;

    public SloganViewModel(SloganCard card) {
        this.card = card;
    }

    public String getTitleOrEmpty() {
        return (TextUtils.isEmpty(card.title)) ? "" : card.title;
    }

    public void setCard(SloganCard card) {
        this.card = card;
        notifyChange();
    }

    public void onStart() {

    }

    public void onStop() {

    }
}
