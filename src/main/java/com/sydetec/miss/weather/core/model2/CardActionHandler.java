package com.sydetec.miss.weather.core.model2;

import android.view.View;

import com.sydetec.miss.weather.core.ui.contract.ModelListContract;

public class CardActionHandler {

    private ModelListContract.Presenter presenter;

    public CardActionHandler(ModelListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Takes a View so it can be bound as a click handler. The view itself is not read.
     */
    public void onRefresh(View view) {
        presenter.loadModels();
    }

    public void onRetry() {
        presenter.refreshModels();
    }
}
