/*
 * Sends lock screen card actions to the presenter: onRefresh opens the app and onRetry opens the
 * lock screen settings, so the presenter passed in must be non-null.
 */
package com.sydetec.miss.weather.core.model2;

import android.view.View;

import com.sydetec.miss.weather.core.ui.contract.LockScreenContract;

public class CardActionHandler {

    private LockScreenContract.Presenter presenter;

    public CardActionHandler(LockScreenContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void onRefresh(View view) {
        presenter.openApp();
    }

    public void onRetry() {
        presenter.openLockScreenSettings();
    }
}
