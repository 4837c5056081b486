/*
 * Binds a large native ad card to a NativeAdViewModel. The icon and cover URLs are loaded into two
 * image views, and the body and call-to-action strings go into two text views. setNativeAd stores
 * the model, observes it under local field 0 and sets bit 0x1, while invalidateAll sets 0x2.
 * executeBindings() refreshes all four views when either bit is set. The media view, ad-choices
 * container and two image layouts are found by id only and get nothing from the model.
 */
package com.sydetec.miss.weather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.image.ReSizeMissWeatherImageView;
import com.sydetec.miss.weather.core.model2.NativeAdViewModel;

public class CardAdBigBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 5 to 8 hold views found by id; slots 1 to 4 hold the bound views and slot 0 the
        // root.
        sViewsWithIds.put(R.id.facebook_ad_image_layout, 5);
        sViewsWithIds.put(R.id.ad_media_view, 6);
        sViewsWithIds.put(R.id.ad_choices_container, 7);
        sViewsWithIds.put(R.id.common_ad_image_layout, 8);
    }

    // views
    public final LinearLayout adChoicesContainer;
    public final MediaView adMediaView;
    public final LinearLayout rootLayout;
    public final FrameLayout commonAdImageLayout;
    public final FrameLayout facebookAdImageLayout;
    private final ReSizeMissWeatherImageView iconImage;
    private final ReSizeMissWeatherImageView mainImage;
    private final TextView bodyText;
    private final TextView callToActionText;
    // variables
    private NativeAdViewModel nativeAd;
    // runtime
    private long dirtyFlags = -1L;

    public CardAdBigBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, local field 0, for the ad model registered in setNativeAd.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.adChoicesContainer = (LinearLayout) bindings[7];
        this.adMediaView = (MediaView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.commonAdImageLayout = (FrameLayout) bindings[8];
        this.facebookAdImageLayout = (FrameLayout) bindings[5];
        this.iconImage = (ReSizeMissWeatherImageView) bindings[1];
        this.iconImage.setTag(null);
        this.mainImage = (ReSizeMissWeatherImageView) bindings[2];
        this.mainImage.setTag(null);
        this.bodyText = (TextView) bindings[3];
        this.bodyText.setTag(null);
        this.callToActionText = (TextView) bindings[4];
        this.callToActionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit. It shares the 0x3 mask with the model bit, so both
            // lead to the same complete refresh.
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
        // BR.item sets the ad model; any other id returns false. A non-NativeAdViewModel value
        // throws ClassCastException.
        switch (variableId) {
            case com.sydetec.miss.weather.BR.item:
                setNativeAd((NativeAdViewModel) variable);
                return true;
        }
        return false;
    }

    public void setNativeAd(NativeAdViewModel NativeAd) {
        // Local field id 0 is the one onFieldChange routes to onChangeNativeAd.
        updateRegistration(0, NativeAd);
        this.nativeAd = NativeAd;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.sydetec.miss.weather.BR.item);
        super.requestRebind();
    }

    public NativeAdViewModel getNativeAd() {
        return nativeAd;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNativeAd((NativeAdViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNativeAd(NativeAdViewModel NativeAd, int fieldId) {
        // Only a whole-object change (fieldId 0) marks the card dirty; changes to single
        // properties are ignored.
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
        // The flags are copied and cleared under the lock, so bits set during the pass survive to
        // the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String nativeAdGetAdBody = null;
        String nativeAdGetAdCallToAction = null;
        String nativeAdGetAdCoverUrl = null;
        String nativeAdGetAdIconUrl = null;
        NativeAdViewModel nativeAd = this.nativeAd;


        // 0x3 covers both bits. For example, setNativeAd gives 0x1 and the first pass after
        // construction gives 0x2, and either one rereads all four values.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all four locals stay null and are still pushed, which clears
                // the texts and passes null URLs to the loader.
                if (nativeAd != null) {
                    // read nativeAd.adBody
                    nativeAdGetAdBody = nativeAd.getAdBody();
                    // read nativeAd.adCallToAction
                    nativeAdGetAdCallToAction = nativeAd.getAdCallToAction();
                    // read nativeAd.adCoverUrl
                    nativeAdGetAdCoverUrl = nativeAd.getAdCoverUrl();
                    // read nativeAd.adIconUrl
                    nativeAdGetAdIconUrl = nativeAd.getAdIconUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Both images go through loadImageImmediately with a URL string that may be null.
            com.sydetec.miss.weather.core.image.ImageLoader.loadImageImmediately(this.iconImage, nativeAdGetAdIconUrl);
            com.sydetec.miss.weather.core.image.ImageLoader.loadImageImmediately(this.mainImage, nativeAdGetAdCoverUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, nativeAdGetAdBody);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.callToActionText, nativeAdGetAdCallToAction);
        }
    }

    /**
     * Only a root tagged with the card_ad_big marker is accepted; any other tag throws.
     */
    public static CardAdBigBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/card_ad_big_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CardAdBigBinding(bindingComponent, view);
    }
}
