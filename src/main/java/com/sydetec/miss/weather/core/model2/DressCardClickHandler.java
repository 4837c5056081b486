/*
 * Handles a tap on a dressing card: it opens the detail screen for that card's dress with the
 * tapped view's context, then logs a home click event with metrics derived from the card title.
 */
package com.sydetec.miss.weather.core.model2;

import android.view.View;

import com.sydetec.miss.weather.core.activity.DressDetailActivity;
import com.sydetec.miss.weather.statics.MissWeatherStatics;
import com.sydetec.miss.weather.statics.model.DressingMetrics;

public class DressCardClickHandler {

    public DressCardClickHandler() {

    }

    public void onDressCardClick(View view, DressViewModel dressViewModel) {
        DressDetailActivity.start(view.getContext(), dressViewModel.getDress());
        MissWeatherStatics.onActionEvent("home", "click", "dressing card",
                DressingMetrics.getDressMetrics(dressViewModel.getTitle()));
    }
}
