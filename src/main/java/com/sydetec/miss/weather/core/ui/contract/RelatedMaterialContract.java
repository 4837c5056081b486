package com.sydetec.miss.weather.core.ui.contract;

import com.sydetec.miss.weather.core.model.RelatedMaterial;
import com.sydetec.miss.weather.core.ui.base.ViewCallback;

/**
 * View and presenter pair for showing a RelatedMaterial.
 */
public interface RelatedMaterialContract {
    interface View2 extends ViewCallback<Presenter> {
        String getDressId();
    }

    /**
     * Inherits list loading and adds opening a single material's web page.
     */
    interface Presenter extends ListContract.Presenter {
        void openMaterial(RelatedMaterial relatedMaterial);
    }
}
