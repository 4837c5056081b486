/*
 * Base fragment that sends the screen name for statistics when resumed and owns a subscription set
 * that subclasses fill and that is cleared when the fragment is destroyed.
 */
package com.sydetec.miss.weather.core.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.sydetec.miss.weather.statics.MissWeatherStatics;
import com.sydetec.miss.weather.statics.ScreenNameProvider;

import rx.subscriptions.CompositeSubscription;

/**
 * The base screen fragment
 *
 */
public abstract class BaseScreenFragment extends Fragment implements ScreenNameProvider {
    /**
     * After onDestroy unsubscribes it, RxJava's CompositeSubscription immediately unsubscribes
     * anything added later.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both steps need a non-empty screen name and isSendScreenName; the view is tagged with
        // the name before the page start is recorded from it.
        if (!TextUtils.isEmpty(getScreenName()) && isSendScreenName()) {
            MissWeatherStatics.setScreenNameTag(getView(), getScreenName());
        }

        if (!TextUtils.isEmpty(getScreenName()) && isSendScreenName()) {
            MissWeatherStatics.onPageStart(getView());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

}
