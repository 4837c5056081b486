/*
 * Binds a native-ad card layout to an AdViewModel and a NativeAdContract.Presenter. It fills the
 * title, description, action text and cover icon from the ad, then passes the root view, ad and
 * presenter to BindingHelper.bindView. Setters OR a bit into mDirtyFlags and request a rebind, and
 * executeBindings decides from those bits which views to refresh. Three container views have ids
 * but no bindings and are exposed as public fields for other code.
 */
package com.sydetec.miss.weather.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.image.ImageLoader;
import com.sydetec.miss.weather.core.ui.contract.NativeAdContract;
import com.sydetec.miss.weather.core.model2.AdViewModel;
import com.sydetec.miss.weather.core.model2.BindingHelper;
import com.sydetec.suandroidbase.image.view.SUImageView;

public class CardMobvistaAdBinding extends ViewDataBinding {
    /**
     * Read only inside executeBindings, where it is handed to BindingHelper.bindView.
     */
    private NativeAdContract.Presenter mAdConfig;
    public final TextView title;
    public final LinearLayout adContentView;
    public final FrameLayout coverLayout;
    public final TextView description;
    public final SUImageView coverImage;
    private AdViewModel mAdItem;

    private final FrameLayout root;
    public final LinearLayout titleLayout;
    public final TextView action;

    /**
     * Bits: 0x1 ad item, 0x2 presenter, 0x4 full rebind.
     */
    private long mDirtyFlags = -1;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with ids but no bound expressions go to slots 5 to 7. mapBindings finds them by id
        // rather than by tag, so their tags are not cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_content_view, 5);
        sViewsWithIds.put(R.id.cover_layout, 6);
        sViewsWithIds.put(R.id.title_layout, 7);
    }

    public CardMobvistaAdBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Eight slots: 0 to 4 are bound views and 5 to 7 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.title = (TextView) bindings[4];
        this.title.setTag(null);
        this.adContentView = (LinearLayout) bindings[5];
        this.coverLayout = (FrameLayout) bindings[6];
        this.description = (TextView) bindings[3];
        this.description.setTag(null);
        this.coverImage = (SUImageView) bindings[1];
        this.coverImage.setTag(null);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.titleLayout = (LinearLayout) bindings[7];
        this.action = (TextView) bindings[2];
        this.action.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case com.sydetec.miss.weather.BR.adConfig:
                setAdConfig((NativeAdContract.Presenter) variable);
                return true;
            case com.sydetec.miss.weather.BR.item:
                setAdItem((AdViewModel) variable);
                return true;
        }
        return false;
    }

    public void setAdConfig(NativeAdContract.Presenter AdConfig) {
        this.mAdConfig = AdConfig;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.sydetec.miss.weather.BR.adConfig);
        super.requestRebind();
    }

    public void setAdItem(AdViewModel AdItem) {
        // Observes the ad item under local field id 0 and drops the observer on the previous one,
        // so the ad's change notifications mark bit 0x1.
        updateRegistration(0, AdItem);
        this.mAdItem = AdItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.sydetec.miss.weather.BR.item);
        super.requestRebind();
    }

    public AdViewModel getAdItem() {
        return mAdItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAdItem((AdViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAdItem(AdViewModel AdItem, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Pending bits are taken and cleared together under the lock.
            mDirtyFlags = 0;
        }
        java.lang.String adItemTitle = null;
        java.lang.String adItemIconUrl = null;
        java.lang.String adItemDescription = null;
        java.lang.String adItemAction = null;
        NativeAdContract.Presenter adConfig = mAdConfig;
        AdViewModel adItem = mAdItem;

        // 0x7 matches any change, but only 0x5 (item or full rebind) reads the ad's fields. A
        // presenter-only change therefore leaves them null and never applies them.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (adItem != null) {
                    adItemAction = adItem.getAdCall();
                    adItemTitle = adItem.getAppName();
                    adItemIconUrl = adItem.getIconUrl();
                    adItemDescription = adItem.getAppDesc();
                }
            }
        }
        // Example: setAdConfig alone leaves 0x2. Then 0x2 & 0x5 = 0 skips the text and icon, while
        // 0x2 & 0x7 = 2 still reaches bindView below.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, adItemTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.description, adItemDescription);
            // The icon URL goes to the cover image; with a null item the URL passed is null.
            ImageLoader.loadImage(coverImage, adItemIconUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.action, adItemAction);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any change and receives the current ad and presenter, even if only one of
            // them changed; either may be null.
            BindingHelper.bindView(root, adItem, adConfig);
        }
    }

    public static CardMobvistaAdBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // A root without this layout's tag throws before any view is mapped.
        if (!"layout/card_mobvista_ad_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new CardMobvistaAdBinding(bindingComponent, view);
    }
}
