/*
 * Turns DrawerLayout events into an Observable. On subscription it installs an
 * ActionBarDrawerToggle that emits true when the drawer opens and false when it closes. It then
 * emits the current start-edge state, so the subscriber gets a value at once. Unsubscribing
 * detaches the toggle and drops the activity reference.
 */
package com.sydetec.miss.weather.core.drawer;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import com.sydetec.miss.weather.R;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

public class DrawerStateOnSubscribe implements Observable.OnSubscribe<Boolean> {

    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    /**
     * Not final because onUnsubscribe sets it to null, so this object stops holding the activity.
     */
    private Activity activity = null;

    public DrawerStateOnSubscribe(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.activity = activity;
    }

    @Override
    public void call(final Subscriber<? super Boolean> subscriber) {
        bindDrawerState(subscriber);
    }

    public void bindDrawerState(final Subscriber<? super Boolean> subscriber) {
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar,
                R.string.nav_open, R.string.nav_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Skips emitting after unsubscribe, since the toggle stays attached until
                // onUnsubscribe runs.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(true);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(false);
                }
            }
        };
        // Aligns the toolbar's drawer indicator with the drawer's current position before
        // listening starts.
        toggle.syncState();
        drawerLayout.addDrawerListener(toggle);

        subscriber.add(new MainThreadSubscription() {
            @Override
            protected void onUnsubscribe() {
                drawerLayout.setDrawerListener(null);
                drawerLayout.removeDrawerListener(toggle);
                activity = null;
            }
        });
        // Runs after the listener is registered, so the subscriber sees the current state first
        // and then each later change.
        subscriber.onNext(drawerLayout.isDrawerOpen(Gravity.START));
    }
}
