/*
 * Binds an ad card's background image to an AdDrawableProvider. setDrawableProvider observes the
 * provider under local field 0 and sets bit 0x1, and invalidateAll sets 0x2. On a pass with either
 * bit set, executeBindings() calls randomDrawable() once and sets the result on the background
 * image view. Only the root and that image view are mapped.
 */
package com.sydetec.miss.weather.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sydetec.miss.weather.core.image.ReSizeMissWeatherImageView;
import com.sydetec.miss.weather.core.model2.AdDrawableProvider;

public class LifelyAdCardBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id alone; both views are bound ones.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final LinearLayout rootLayout;
    private final ReSizeMissWeatherImageView backgroundImage;
    // variables
    private AdDrawableProvider adDrawableProvider;
    // runtime
    private long dirtyFlags = -1L;

    public LifelyAdCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, local field 0, for the provider.
        super(bindingComponent, root, 1);
        // Two slots: the root at 0 and the background image at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backgroundImage = (ReSizeMissWeatherImageView) bindings[1];
        this.backgroundImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies inside the 0x3 mask, so the first pass sets the drawable even with no
            // provider (null).
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.item sets the provider; other ids return false, and a value of another type throws
        // ClassCastException.
        switch (variableId) {
            case com.sydetec.miss.weather.BR.item:
                setDrawableProvider((AdDrawableProvider) variable);
                return true;
        }
        return false;
    }

    public void setDrawableProvider(AdDrawableProvider DrawableProvider) {
        // Local field id 0 is the one onFieldChange routes to onChangeAdDrawableProvider.
        updateRegistration(0, DrawableProvider);
        this.adDrawableProvider = DrawableProvider;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.sydetec.miss.weather.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAdDrawableProvider((AdDrawableProvider) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAdDrawableProvider(AdDrawableProvider AdDrawableProvider, int fieldId) {
        // Only a whole-object change (fieldId 0) sets 0x1; other ids return false.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The drawable starts as null, so it stays null when the provider is null.
        long dirtyFlags = 0;
        Drawable adDrawableProviderRandomDrawable = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AdDrawableProvider adDrawableProvider = this.adDrawableProvider;


        // 0x3 covers both the provider bit and the full-invalidation bit.
        if ((dirtyFlags & 0x3L) != 0) {


                // randomDrawable() is called again on every pass that has 0x1 or 0x2 set, so the
                // image shows whatever that call returns at that moment.
                if (adDrawableProvider != null) {
                    // read adDrawableProvider.randomDrawable()
                    adDrawableProviderRandomDrawable = adDrawableProvider.randomDrawable();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Applied even when the drawable is null, which clears the image.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.backgroundImage, adDrawableProviderRandomDrawable);
        }
    }

    /**
     * Only a root tagged with the card_ad_lifely marker is accepted; any other tag throws.
     */
    public static LifelyAdCardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/card_ad_lifely_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LifelyAdCardBinding(bindingComponent, view);
    }
}
