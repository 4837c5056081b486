/*
 * Wraps a RelatedMaterial for binding and exposes its title, image and a view-count label.
 * setMaterial swaps the item and notifies all bindings so they re-read it.
 */
package com.sydetec.miss.weather.core.model2;

import android.databinding.BaseObservable;

import com.sydetec.miss.weather.core.model.RelatedMaterial;
import com.sydetec.suandroidbase.model.Image;

public class RelatedMaterialViewModel extends BaseObservable {

    private RelatedMaterial material;

    public RelatedMaterialViewModel(RelatedMaterial material) {
        this.material = material;
    }

    public void setMaterial(RelatedMaterial material) {
        this.material = material;
        notifyChange();
    }

    public RelatedMaterial getMaterial() {
        return material;
    }

    public String getTitle() {
        return material.title;
    }

    public Image getImage() {
        return material.image;
    }

    /**
     * String concatenation turns the count into text. For example, a viewCount of 1200 becomes
     * "1200 Views".
     */
    public String getViewCountText() {
        return material.viewCount + " Views";
    }
}
