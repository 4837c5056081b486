/*
 * Exposes one Material to data binding through getters that read the wrapped object; setMaterial
 * replaces it and notifies every bound property.
 */
package com.sydetec.miss.weather.core.model2;

import android.databinding.BaseObservable;

import com.sydetec.miss.weather.core.model.Material;
import com.sydetec.suandroidbase.model.Image;

public class MaterialViewModel extends BaseObservable {

    private Material material;

    public MaterialViewModel(Material material) {
        this.material = material;
    }

    public void setMaterial(Material material) {
        this.material = material;
        notifyChange();
    }

    public boolean isFirst() {
        return material.isFirst;
    }

    /**
     * True only when related is non-null and holds at least one entry, so both null and an empty
     * list give false.
     */
    public boolean hasRelated() {
        return !(material.related == null || material.related.size() == 0);
    }

    public Image getImage() {
        return material.image;
    }

    public String getTitle() {
        return material.title;
    }

    public String getActionText() {
        return material.actionText;
    }

    /**
     * The dollar sign is prepended to the price's string form, with no number formatting, so a
     * price that prints as 12.5 becomes "$12.5".
     */
    public String getPriceText() {
        return "$" + material.price;
    }

    public String getUrl() {
        return material.url;
    }
}
