/*
 * Handles a tap on a content card: the home presenter opens the card's post, then a home click
 * event is logged with metrics built from that same post.
 */
package com.sydetec.miss.weather.core.model2;

import com.sydetec.miss.weather.core.presenter.impl.HomePresenter;
import com.sydetec.miss.weather.statics.MissWeatherStatics;
import com.sydetec.miss.weather.statics.model.LifelyPostMetrics;

public class LifelyCardClickHandler {

    HomePresenter presenter;

    public LifelyCardClickHandler(HomePresenter presenter) {
        this.presenter = presenter;
    }

    public void onLifelyCardClick(LifelyPostViewModel postViewModel) {
        presenter.openCard(postViewModel.getLifelyPost());
        MissWeatherStatics.onActionEvent("home", "click", "content card",
                LifelyPostMetrics.getLifePostMetrics(postViewModel.getLifelyPost()));
    }
}
