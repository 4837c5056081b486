/*
 * Exposes one Dress to data binding, with getters that read straight from the wrapped dress;
 * setDress swaps it and calls notifyChange so every bound property re-reads.
 */
package com.sydetec.miss.weather.core.model2;

import android.databinding.BaseObservable;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.sydetec.miss.weather.core.model.Dress;
import com.sydetec.miss.weather.core.utils.ImageColors;
import com.sydetec.suandroidbase.model.Image;

public class DressViewModel extends BaseObservable {

    private Dress dress;

    public DressViewModel(Dress dress) {
        this.dress = dress;
    }

    public void setDress(Dress dress) {
        this.dress = dress;
        notifyChange();
    }

    public Dress getDress() {
        return dress;
    }

    public Image getImage() {
        return dress.image;
    }

    /**
     * A null or empty imageColor falls back to the first entry of ImageColors.colors; any other
     * value goes to Color.parseColor, which throws IllegalArgumentException on a string it cannot
     * parse.
     */
    public Drawable getBackground() {
        return TextUtils.isEmpty(dress.imageColor)
                ? new ColorDrawable(Color.parseColor(ImageColors.colors[0]))
                : new ColorDrawable(Color.parseColor(dress.imageColor));
    }

    public String getTitle() {
        return dress.title;
    }

    public void onCreate() {

    }

    public void onDestroy() {

    }
}
