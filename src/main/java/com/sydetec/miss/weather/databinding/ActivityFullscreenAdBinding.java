/*
 * Fills the full-screen ad from a NativeAdViewModel. setVariable or setAdItem observes the model,
 * sets dirty bit 0x1 and requests a rebind. executeBindings later reads the model's four values
 * once and hands the two URLs to ImageLoader and the two strings to the text views. Bit 0x2 is the
 * full-rebind bit set by invalidateAll, which the constructor calls, so the views are bound once
 * even before any model is given. Every read or write of dirtyFlags locks on the binding itself.
 */
package com.sydetec.miss.weather.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetec.miss.weather.BR;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.image.ImageLoader;
import com.sydetec.miss.weather.core.image.ReSizeMissWeatherImageView;
import com.sydetec.miss.weather.core.model2.NativeAdViewModel;

/**
 * Binds a NativeAdViewModel's icon, main image, body and call-to-action into the full-screen ad.
 */
public class ActivityFullscreenAdBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only cardView is found by id, at slot 5; slots 0 to 4 are the tagged views, so mapBindings
     * is asked for six slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.card_view, 5);
    }

    // views
    public final LinearLayout cardView;
    private final FrameLayout rootLayout;
    private final ReSizeMissWeatherImageView iconImage;
    private final ReSizeMissWeatherImageView mainImage;
    private final TextView bodyText;
    private final TextView callToActionText;
    // variables
    private NativeAdViewModel adItem;
    // runtime
    private long dirtyFlags = -1L;

    public ActivityFullscreenAdBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observer slot, the one updateRegistration(0, ...) uses
        // for the ad model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cardView = (LinearLayout) bindings[5];
        this.rootLayout = (FrameLayout) bindings[0];
        // Each tagged view has its lookup tag cleared once found; cardView, found by id, is left
        // as it is.
        this.rootLayout.setTag(null);
        this.iconImage = (ReSizeMissWeatherImageView) bindings[1];
        this.iconImage.setTag(null);
        this.mainImage = (ReSizeMissWeatherImageView) bindings[2];
        this.mainImage.setTag(null);
        this.bodyText = (TextView) bindings[3];
        this.bodyText.setTag(null);
        this.callToActionText = (TextView) bindings[4];
        this.callToActionText.setTag(null);
        setRootTag(root);
        // Replaces the starting value of -1 with bit 0x2 alone, which is enough for
        // executeBindings to bind every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        switch (variableId) {
            case BR.item:
                // A value of another type makes this cast throw ClassCastException; any other
                // variable id returns false.
                setAdItem((NativeAdViewModel) variable);
                return true;
        }
        return false;
    }

    public void setAdItem(NativeAdViewModel AdItem) {
        // Moves observer slot 0 from the old model to this one, so its change notices reach
        // onFieldChange with local id 0.
        updateRegistration(0, AdItem);
        this.adItem = AdItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public NativeAdViewModel getAdItem() {
        return adItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAdItem((NativeAdViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAdItem(NativeAdViewModel AdItem, int fieldId) {
        switch (fieldId) {
            // Only a notice with field id 0 marks the views dirty; a notice naming a single
            // property returns false and changes nothing.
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
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared in one locked step, so a change that arrives while
            // the views are being set raises its bit again and is bound in a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String adItemAdBody = null;
        String adItemAdCallToAction = null;
        String adItemAdCoverUrl = null;
        String adItemAdIconUrl = null;
        NativeAdViewModel adItem = this.adItem;

        // Example: right after construction the bits are 0x2, and 0x2 & 0x3 = 2, so this runs;
        // with no model the four values stay null, and null is what the views receive.
        if ((dirtyFlags & 0x3L) != 0) {
            if (adItem != null) {
                adItemAdBody = adItem.getAdBody();
                adItemAdCallToAction = adItem.getAdCallToAction();
                adItemAdCoverUrl = adItem.getAdCoverUrl();
                adItemAdIconUrl = adItem.getAdIconUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageLoader.loadImageImmediately(this.iconImage, adItemAdIconUrl);
            ImageLoader.loadImageImmediately(this.mainImage, adItemAdCoverUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, adItemAdBody);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.callToActionText, adItemAdCallToAction);
        }
    }

    public static ActivityFullscreenAdBinding bind(View view, DataBindingComponent bindingComponent) {
        // The layout's root carries this tag string; a root with any other tag, or none, fails
        // here, and the bad tag is shown in the message.
        if (!"layout/activity_fullscreen_ad_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFullscreenAdBinding(bindingComponent, view);
    }
}
