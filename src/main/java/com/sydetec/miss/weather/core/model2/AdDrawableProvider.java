/*
 * Picks one of two bundled ad images at random for data binding, loading it through the
 * application-wide instance so callers need no Context of their own.
 */
package com.sydetec.miss.weather.core.model2;

import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.sydetec.miss.weather.MissWeatherApplication;
import com.sydetec.miss.weather.R;

import java.util.Random;

public class AdDrawableProvider extends BaseObservable {

    public Drawable randomDrawable() {
        // nextInt(2) returns 0 or 1 with about equal odds, and a new Random is made on each call,
        // so each bind can show either image.
        return new Random().nextInt(2) == 0
                ? ContextCompat.getDrawable(MissWeatherApplication.getInstance(), R.mipmap.ic_ad_lifely_01)
                : ContextCompat.getDrawable(MissWeatherApplication.getInstance(), R.mipmap.ic_ad_lifely_02);
    }

}
