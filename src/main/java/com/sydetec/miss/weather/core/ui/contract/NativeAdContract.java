/*
 * Adds a native ad handler to the shared list presenter. The view adds nothing beyond the base
 * view callback.
 */
package com.sydetec.miss.weather.core.ui.contract;

import com.mobvista.msdk.out.MvNativeHandler;
import com.sydetec.miss.weather.core.ui.base.ViewCallback;

public interface NativeAdContract {
    interface Presenter extends ListContract.Presenter {
        MvNativeHandler getNativeHandler();
    }

    interface View2 extends ViewCallback<Presenter> {

    }
}
