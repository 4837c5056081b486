/*
 * Handles a tap on a related material item: it opens the item's URL in the in-app web screen with
 * an empty second argument, then logs a click event under dressing_details.
 */
package com.sydetec.miss.weather.core.model2;

import android.view.View;

import com.sydetec.miss.weather.core.activity.WebActivity;
import com.sydetec.miss.weather.core.ui.contract.RelatedMaterialContract;
import com.sydetec.miss.weather.statics.MissWeatherStatics;

public class MaterialClickHandler {

    private RelatedMaterialContract.Presenter presenter;

    public MaterialClickHandler(RelatedMaterialContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void onMaterialClick(View view, MaterialViewModel materialViewModel) {
        WebActivity.launch(view.getContext(), materialViewModel.getUrl(), "");
        MissWeatherStatics.onActionEvent("dressing_details", "click", "dressing");
    }
}
