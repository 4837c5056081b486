/*
 * On an article click, asks the related-material presenter to open the clicked item's material,
 * then logs a "dressing_details", "click", "articles" action event. Because openMaterial runs
 * first, the event is logged only if that call returns without throwing.
 */
package com.sydetec.miss.weather.core.model2;

import android.view.View;

import com.sydetec.miss.weather.core.ui.contract.RelatedMaterialContract;
import com.sydetec.miss.weather.statics.MissWeatherStatics;

/**
 * Handler for article click.
 */

public class ArticleClickHandler {

    private RelatedMaterialContract.Presenter listener;

    public ArticleClickHandler(RelatedMaterialContract.Presenter listener) {
        this.listener = listener;
    }

    public void onClick(View view, RelatedMaterialViewModel model) {
        listener.openMaterial(model.getMaterial());
        MissWeatherStatics.onActionEvent("dressing_details", "click", "articles");
    }
}
