/*
 * Binds a NativeAdViewModel to an ad card. It fills the body, call-to-action and title texts and
 * loads the icon URL into the image view. Setters store the model, mark it in dirtyFlags and
 * request a rebind; executeBindings later takes and clears those flags under the lock and pushes
 * the model's values into the views. Bit 0x1 marks an item change and 0x2 a full refresh, and
 * either bit rewrites all four views. Observable changes of the registered item reach
 * onFieldChange and set the same item bit.
 */
package com.sydetec.miss.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetec.miss.weather.core.image.ReSizeMissWeatherImageView;

public class CardAdLockLifelyBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final TextView bodyText;
    public final TextView callToActionText;
    public final LinearLayout rootLayout;
    private final TextView titleText;
    private final ReSizeMissWeatherImageView imageView;
    private com.sydetec.miss.weather.core.model2.NativeAdViewModel item;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with
     * 0x2.
     */
    private long dirtyFlags = -1;

    public CardAdLockLifelyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, which updateRegistration(0, ...) uses for the item.
        super(bindingComponent, root, 1);
        // Five views are located from their tags: index 0 is the root layout and 1 to 4 the bound
        // image and texts. No views are found by id, since sViewsWithIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 5
                , sIncludes, sViewsWithIds);
        this.bodyText = (TextView) bindings[3];
        // The tag was only needed for mapBindings to find the view, so it is cleared once the view
        // is mapped.
        this.bodyText.setTag(null);
        this.callToActionText = (TextView) bindings[2];
        this.callToActionText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ReSizeMissWeatherImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views are filled even if setItem is never called; with
        // a null item every text is set to null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them, so a pending item bit is
                // dropped; 0x2 alone still passes the 0x3 masks and rebinds everything.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter call until executeBindings clears the flags.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the item variable id is known; any other id returns false, so the caller can tell
        // the variable was not applied.
        switch (variableId) {
            case com.sydetec.miss.weather.BR.item:
                setItem((com.sydetec.miss.weather.core.model2.NativeAdViewModel) variable);
                return true;
        }
        return false;
    }

    public void setItem(com.sydetec.miss.weather.core.model2.NativeAdViewModel Item) {
        // Moves the observer to the new item, so changes on the old one no longer reach
        // onFieldChange; slot 0 matches the case handled there.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.sydetec.miss.weather.BR.item);
        super.requestRebind();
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
        // Only field id 0 dirties the item; other field ids return false and cause no rebind.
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
            // Copying and zeroing under the lock means bits that setters set during this pass stay
            // in the field for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemGetAdBody = null;
        com.sydetec.miss.weather.core.model2.NativeAdViewModel item = this.item;
        java.lang.String itemGetAdCallToAction = null;
        java.lang.String itemGetAdTitle = null;
        java.lang.String itemGetAdIconUrl = null;

        // Example: after setItem the snapshot is 0x1, and 0x1 & 0x3 is nonzero, so all four
        // getters run; with a null item the values stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.adBody
                    itemGetAdBody = item.getAdBody();
                    // read item.adCallToAction
                    itemGetAdCallToAction = item.getAdCallToAction();
                    // read item.adTitle
                    itemGetAdTitle = item.getAdTitle();
                    // read item.adIconUrl
                    itemGetAdIconUrl = item.getAdIconUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, itemGetAdBody);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.callToActionText, itemGetAdCallToAction);
            com.sydetec.miss.weather.core.image.ImageLoader.loadImageImmediately(this.imageView, itemGetAdIconUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemGetAdTitle);
        }
    }
    public static CardAdLockLifelyBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, or none, throws before the
        // constructor maps views.
        if (!"layout/card_ad_lock_lifely_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CardAdLockLifelyBinding(bindingComponent, view);
    }
}
