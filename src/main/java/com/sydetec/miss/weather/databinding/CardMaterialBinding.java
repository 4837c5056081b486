/*
 * Binds a material card layout to a MaterialViewModel and a MaterialClickHandler, filling an
 * image, title, subtitle and source line, toggling a divider and driving an included related-card
 * binding. Setters record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, updates only the views whose inputs changed,
 * then runs the included binding's pending work. The click area's listener calls back into this
 * object, which forwards the tap and the current item to the handler. Instances are built through
 * bind, which checks the root view's tag first.
 */
package com.sydetec.miss.weather.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.image.ImageLoader;
import com.sydetec.miss.weather.core.image.ReSizeMissWeatherImageView;
import com.sydetec.miss.weather.core.model2.MaterialClickHandler;
import com.sydetec.miss.weather.core.model2.MaterialViewModel;
import com.sydetec.suandroidbase.model.Image;

public class CardMaterialBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * Declares eight view slots. The static block marks slot 7 as an include of the related-card
     * layout under the root at slot 0, so mapBindings returns its binding there instead of a plain
     * view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);

    static {
        sIncludes.setIncludes(0, new String[]{"card_material_related"}, new int[]{7}, new int[]{R.layout.card_material_related});
    }

    public final CardMaterialRelatedBinding relatedCard;
    private MaterialClickHandler mMaterial;

    private MaterialViewModel mRelatedItem;

    private final LinearLayout rootLayout;
    private final View divider;
    private final LinearLayout clickArea;
    private final ReSizeMissWeatherImageView image;
    private final TextView title;
    private final TextView subtitle;
    private final TextView source;

    /**
     * Bits of pending work: 0x1 related card changed, 0x2 item set or changed, 0x4 handler set,
     * 0x8 full rebind. The -1 start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    private final View.OnClickListener clickListener;

    private static final SparseIntArray sViewsWithIds = null;

    public CardMaterialBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        // Resolves every tagged view under root into the bindings array in one pass; the indexes
        // read below must match the slot numbers given to sIncludes.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        this.clickArea = (LinearLayout) bindings[2];
        this.clickArea.setTag(null);
        this.image = (ReSizeMissWeatherImageView) bindings[3];
        this.image.setTag(null);
        this.title = (TextView) bindings[4];
        this.title.setTag(null);
        this.subtitle = (TextView) bindings[5];
        this.subtitle.setTag(null);
        this.source = (TextView) bindings[6];
        this.source.setTag(null);
        this.relatedCard = (CardMaterialRelatedBinding) bindings[7];
        setContainedBinding(this.relatedCard);
        setRootTag(root);
        // Source id 1 is the value _internalCallbackOnClick receives when the click area is
        // tapped.
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to only the full-rebind bit, which every mask checked in executeBindings
            // contains, so the next pass redraws all views and attaches the listener.
            mDirtyFlags = 0x8L;
        }
        // The included card is invalidated too, so hasPendingBindings reports true until both
        // bindings have run.
        relatedCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included card counts as pending here because executeBindings runs it
        // through executeBindingsOn.
        if (relatedCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case com.sydetec.miss.weather.BR.handler:
                setMaterial((MaterialClickHandler) variable);
                return true;
            case com.sydetec.miss.weather.BR.item:
                setRelatedItem((MaterialViewModel) variable);
                return true;
        }
        // Unknown variable ids are not handled and return false.
        return false;
    }

    public void setMaterial(MaterialClickHandler MaterialClickHandler) {
        // Bit 0x4 is in no mask that executeBindings checks; the handler is read when a tap
        // arrives, so a new handler takes effect on the next tap.
        this.mMaterial = MaterialClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.sydetec.miss.weather.BR.handler);
        super.requestRebind();
    }

    public void setRelatedItem(MaterialViewModel RelatedItem) {
        // Observes the new item under local field id 1 and drops the observer on the previous one,
        // so the item's change notifications arrive in onFieldChange case 1.
        updateRegistration(1, RelatedItem);
        this.mRelatedItem = RelatedItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.sydetec.miss.weather.BR.item);
        super.requestRebind();
    }

    public MaterialViewModel getRelatedItem() {
        return mRelatedItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRelatedCard((CardMaterialRelatedBinding) object, fieldId);
            case 1:
                return onChangeRelatedItem((MaterialViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRelatedCard(CardMaterialRelatedBinding relatedCard, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the observable changed as a whole; only then is the dirty bit set
            // and true returned.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeRelatedItem(MaterialViewModel relatedItem, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits under the lock, so a setter that runs during binding
        // sets new bits and gets its own later pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String relatedItemTitle = null;
        java.lang.String relatedItemSource = null;
        boolean relatedItemShowDivider = false;
        java.lang.String relatedItemSubtitle = null;
        Image relatedItemImage = null;
        int dividerDividerVisibility = 0;
        boolean relatedItemShowCard = false;
        MaterialClickHandler material = mMaterial;
        MaterialViewModel relatedItem = mRelatedItem;


        // 0xa is 0x2 | 0x8, so values are read only for an item change or a full rebind. Example:
        // after setRelatedItem alone the bits are 0x2, and 0x2 & 0xa = 0x2, so the texts are
        // refreshed while the 0x8 check below skips attaching the listener.
        if ((dirtyFlags & 0xaL) != 0) {
            // With a null item every value keeps its default: texts null, image null, divider
            // GONE, related card hidden.
            if (relatedItem != null) {
                relatedItemTitle = relatedItem.getTitle();
                relatedItemSource = relatedItem.getActionText();
                relatedItemShowDivider = relatedItem.isFirst();
                relatedItemSubtitle = relatedItem.getPriceText();
                relatedItemImage = relatedItem.getImage();
                relatedItemShowCard = relatedItem.hasRelated();
            }


            if ((dirtyFlags & 0xaL) != 0) {
                if (relatedItemShowDivider) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // The divider shows only when the item reports isFirst; otherwise it is GONE and takes
            // no space.
            dividerDividerVisibility = relatedItemShowDivider ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0xaL) != 0) {

            this.divider.setVisibility(dividerDividerVisibility);
            ImageLoader.loadImage(image, relatedItemImage);

            android.databinding.adapters.TextViewBindingAdapter.setText(title, relatedItemTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(subtitle, relatedItemSubtitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(source, relatedItemSource);
            // Visibility is pushed into the included binding before executeBindingsOn, so it is
            // applied in this same pass.
            this.relatedCard.setVisible(relatedItemShowCard);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is attached only on a full rebind. It reads the handler and item at tap
            // time, so it never needs replacing.
            this.clickArea.setOnClickListener(clickListener);
        }
        // Runs whatever the included binding has pending, even when none of this binding's own
        // bits were set.
        executeBindingsOn(relatedCard);
    }

    @Override
    public final void _internalCallbackOnClick(int __sourceViewId, View callbackArg_0) {
        boolean materialJavaLangObjectNull = false;
        MaterialClickHandler material = mMaterial;
        boolean relatedItemJavaLangObjectNull = false;
        MaterialViewModel relatedItem = mRelatedItem;


        // A tap with no handler set is ignored. The item is forwarded as is and may be null.
        materialJavaLangObjectNull = (material) != (null);
        if (materialJavaLangObjectNull) {


            material.onMaterialClick(callbackArg_0, relatedItem);
        }
    }

    public static CardMaterialBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // The root must carry this layout's tag. A missing or different tag throws before any view
        // is looked up.
        if (!"layout/card_material_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new CardMaterialBinding(bindingComponent, view);
    }
}
