/*
 * Exposes a drawer's open or closed state as an RxJava Observable of booleans. Each subscription
 * runs a new DrawerStateOnSubscribe built from the given activity, drawer and toolbar.
 */
package com.sydetec.miss.weather.core.drawer;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;

import rx.Observable;

public final class DrawerObservables {

    public static Observable<Boolean> create(@NonNull Activity activity, @NonNull DrawerLayout drawer, @NonNull Toolbar toolbar) {
        return Observable.create(new DrawerStateOnSubscribe(activity, drawer, toolbar));
    }
}
