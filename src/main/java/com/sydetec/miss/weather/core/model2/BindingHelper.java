/*
 * Attaches a native ad view to its campaign through the presenter's native handler, and does
 * nothing when the presenter or its handler is null.
 */
package com.sydetec.miss.weather.core.model2;

import android.view.View;

import com.sydetec.miss.weather.core.ui.contract.NativeAdContract;

public class BindingHelper {

    public static void bindView(
            View view,
            AdViewModel adViewModel,
            NativeAdContract.Presenter presenter) {
        if (presenter != null && presenter.getNativeHandler() != null) {
            presenter.getNativeHandler().registerView(view, adViewModel.getCampaign());
        }
    }
}
