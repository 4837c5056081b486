/*
 * Binds the related-material card that the material card includes. It shows a
 * RelatedMaterialViewModel's image, title and view-count text and can hide the whole card through
 * a visible flag. Each setter ORs its own bit into mDirtyFlags and requests a rebind.
 * executeBindings takes the bits and updates only the views those bits cover. Taps on the click
 * area come back through _internalCallbackOnClick, which hands the current item to the
 * ArticleClickHandler.
 */
package com.sydetec.miss.weather.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetec.miss.weather.core.image.ImageLoader;
import com.sydetec.miss.weather.core.image.ReSizeMissWeatherImageView;
import com.sydetec.miss.weather.core.model2.ArticleClickHandler;
import com.sydetec.miss.weather.core.model2.RelatedMaterialViewModel;
import com.sydetec.suandroidbase.model.Image;

public class CardMaterialRelatedBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private ArticleClickHandler mClickHandler;
    /**
     * Defaults to false, so the card stays GONE until setVisible(true) is called; invalidateAll
     * alone does not change that.
     */
    private boolean mVisible;

    private RelatedMaterialViewModel mItem;

    private final FrameLayout rootLayout;
    private final LinearLayout clickArea;
    private final ReSizeMissWeatherImageView image;
    private final TextView title;
    private final TextView subtitle;

    /**
     * Bits: 0x1 item, 0x2 visible, 0x4 handler, 0x8 full rebind.
     */
    private long mDirtyFlags = -1;
    private final View.OnClickListener clickListener;

    public CardMaterialRelatedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Five slots with no includes and no id-only views, so every slot holds a view that
        // carries a binding tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickArea = (LinearLayout) bindings[1];
        this.clickArea.setTag(null);
        this.image = (ReSizeMissWeatherImageView) bindings[2];
        this.image.setTag(null);
        this.title = (TextView) bindings[3];
        this.title.setTag(null);
        this.subtitle = (TextView) bindings[4];
        this.subtitle.setTag(null);
        setRootTag(root);
        // Source id 1 identifies the click area in the callback.
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
            case com.sydetec.miss.weather.BR.visible:
                // The Boolean is unboxed here, so passing null for this variable throws
                // NullPointerException.
                setVisible((Boolean) variable);
                return true;
            case com.sydetec.miss.weather.BR.handler:
                setClickHandler((ArticleClickHandler) variable);
                return true;
            case com.sydetec.miss.weather.BR.item:
                setItem((RelatedMaterialViewModel) variable);
                return true;
        }
        return false;
    }

    public void setVisible(boolean Visible) {
        this.mVisible = Visible;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.sydetec.miss.weather.BR.visible);
        super.requestRebind();
    }

    public void setClickHandler(ArticleClickHandler ArticleClickHandler) {
        this.mClickHandler = ArticleClickHandler;
        synchronized (this) {
            // Bit 0x4 is in no mask that executeBindings checks; the handler is read when a tap
            // arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.sydetec.miss.weather.BR.handler);
        super.requestRebind();
    }

    public void setItem(RelatedMaterialViewModel Item) {
        // Observes the item under local field id 0 and replaces any observer on the previous item.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.sydetec.miss.weather.BR.item);
        super.requestRebind();
    }

    public RelatedMaterialViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((RelatedMaterialViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(RelatedMaterialViewModel Item, int fieldId) {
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
            // Takes and clears the bits under the lock, so setters running concurrently schedule
            // another pass.
            mDirtyFlags = 0;
        }
        boolean visible = mVisible;
        java.lang.String itemTitle = null;
        java.lang.String itemViewCountText = null;
        ArticleClickHandler clickHandler = mClickHandler;
        int rootLayoutVisibility = 0;
        Image itemImage = null;
        RelatedMaterialViewModel item = mItem;

        // 0xa covers a visible change or a full rebind. Example: setVisible(false) leaves 0x2, so
        // 0x2 & 0xa selects GONE for the root, while 0x2 & 0x9 = 0 leaves the text and image
        // untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                if (visible) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            rootLayoutVisibility = visible ? View.VISIBLE : View.GONE;
        }
        // 0x9 covers an item change or a full rebind. A null item yields null texts and a null
        // image.
        if ((dirtyFlags & 0x9L) != 0) {

            if (item != null) {
                itemTitle = item.getTitle();
                itemViewCountText = item.getViewCountText();
                itemImage = item.getImage();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // GONE rather than INVISIBLE, so a hidden card takes no space in the outer layout.
            this.rootLayout.setVisibility(rootLayoutVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached once per full rebind; the listener reads the handler at tap time.
            this.clickArea.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            ImageLoader.loadImage(image, itemImage);

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, itemViewCountText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int __sourceViewId, View callbackArg_0) {
        boolean clickHandlerJavaLangObjectNull = false;
        ArticleClickHandler clickHandler = mClickHandler;
        RelatedMaterialViewModel item = mItem;


        // Without a handler the tap does nothing. The item passed on may be null.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {

            clickHandler.onClick(callbackArg_0, item);
        }
    }

    public static CardMaterialRelatedBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Rejects any root whose tag is not this layout's, including a null tag.
        if (!"layout/card_material_related_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new CardMaterialRelatedBinding(bindingComponent, view);
    }
}
