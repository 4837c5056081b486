/*
 * Fills an ad card from a NativeAdViewModel and also exposes container views that the binding
 * itself never writes. Five views at indexes 4 to 8 are found through their resource ids in
 * sViewsWithIds, while indexes 0 to 3 are the tagged root, icon, body and call-to-action views.
 * setItem and observed item changes set the item bit and request a rebind. executeBindings takes
 * the flags under the lock and, for either bit, reloads the icon and both texts.
 */
package com.sydetec.miss.weather.databinding;

import android.view.View;
import android.widget.TextView;

import com.sydetec.miss.weather.R;

/**
 * Binds a NativeAdViewModel to an ad card with an icon, a body and a call to action. Bit 0x1 marks
 * an item change and 0x2 a full rebind.
 */
public class CardAdWeatherDetailBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to binding array indexes. The indexes start at 4, after the tagged
     * views, and the highest, 8, fits the array size 9 passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 4);
        sViewsWithIds.put(R.id.facebook_ad_image_layout, 5);
        sViewsWithIds.put(R.id.ad_media_view, 6);
        sViewsWithIds.put(R.id.ad_choices_container, 7);
        sViewsWithIds.put(R.id.common_ad_image_layout, 8);
    }
    // views
    public final com.facebook.ads.MediaView adMediaView;
    /**
     * cardView, commonAdImageLayout, facebookAdImageLayout and adMediaView are public and never
     * set by executeBindings, so any content in them comes from outside this binding.
     */
    public final android.widget.LinearLayout cardView;
    public final android.widget.FrameLayout commonAdImageLayout;
    public final android.widget.FrameLayout facebookAdImageLayout;
    private final com.sydetec.suandroidbase.image.view.SUReSizeImageVIew imageView;
    private final TextView bodyView;
    private final TextView callToActionView;
    private final android.widget.LinearLayout rootLayout;
    // variables
    private com.sydetec.miss.weather.core.model2.NativeAdViewModel item;
    /**
     * -1 never reaches a binding pass, because the constructor's invalidateAll overwrites it with
     * 0x2.
     */
    private long dirtyFlags = -1;

    public CardAdWeatherDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9
                , sIncludes, sViewsWithIds);
        this.adMediaView = (com.facebook.ads.MediaView) bindings[6];
        // The id-mapped views keep their tags; only the tagged views below have their tags
        // cleared.
        this.cardView = (android.widget.LinearLayout) bindings[4];
        this.commonAdImageLayout = (android.widget.FrameLayout) bindings[8];
        this.facebookAdImageLayout = (android.widget.FrameLayout) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (com.sydetec.suandroidbase.image.view.SUReSizeImageVIew) bindings[1];
        this.imageView.setTag(null);
        this.bodyView = (TextView) bindings[2];
        this.bodyView.setTag(null);
        this.callToActionView = (TextView) bindings[3];
        this.callToActionView.setTag(null);
        setRootTag(root);
        // Requests the first pass. Until setItem runs the item is null, so the icon loader gets a
        // null URL and both texts are set to null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending item bit, which loses nothing, since 0x2 alone already
                // triggers every view update.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case com.sydetec.miss.weather.BR.item:
                setItem((com.sydetec.miss.weather.core.model2.NativeAdViewModel) variable);
                return true;
        }
        return false;
    }

    public void setItem(com.sydetec.miss.weather.core.model2.NativeAdViewModel Item) {
        // Registers the new item in slot 0, the single slot reserved by the super call, replacing
        // any earlier item's registration.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells listeners observing this binding itself that its item variable changed.
        notifyPropertyChanged(com.sydetec.miss.weather.BR.item);
        super.requestRebind();
    }
    public com.sydetec.miss.weather.core.model2.NativeAdViewModel getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.sydetec.miss.weather.core.model2.NativeAdViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(com.sydetec.miss.weather.core.model2.NativeAdViewModel Item,
                             int fieldId) {
        // Any field id other than 0 returns false and sets no bit.
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step keeps a concurrent setItem from
            // being lost: its bit lands in the zeroed field and waits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemGetAdBody = null;
        com.sydetec.miss.weather.core.model2.NativeAdViewModel item = this.item;
        java.lang.String itemGetAdCallToAction = null;
        java.lang.String itemGetAdIconUrl = null;

        // With a snapshot of 0x2 from invalidateAll and a null item, the getters are skipped and
        // all three values remain null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.adBody
                    itemGetAdBody = item.getAdBody();
                    // read item.adCallToAction
                    itemGetAdCallToAction = item.getAdCallToAction();
                    // read item.adIconUrl
                    itemGetAdIconUrl = item.getAdIconUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The image view is filled first, then the two texts; all three are written even if
            // only one value changed.
            com.sydetec.miss.weather.core.image.ImageLoader.loadImageImmediately(this.imageView, itemGetAdIconUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bodyView, itemGetAdBody);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.callToActionView, itemGetAdCallToAction);
        }
    }
    public static CardAdWeatherDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from this layout before the casts in the constructor can
        // fail.
        if (!"layout/card_ad_weather_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CardAdWeatherDetailBinding(bindingComponent, view);
    }
}
