/*
 * Binds a SloganViewModel to a single text view inside the root layout, showing the model's
 * titleOrEmpty value. setItem, or an observed change of the registered item, sets bit 0x1;
 * invalidateAll sets 0x2, and each requests a rebind. executeBindings takes and clears the flags
 * under the lock and rewrites the text when either bit is present.
 */
package com.sydetec.miss.weather.databinding;

import android.view.View;
import android.widget.TextView;

public class CardCitySloganBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final android.widget.LinearLayout rootLayout;
    private final TextView textView;
    private com.sydetec.miss.weather.core.model2.SloganViewModel item;
    /**
     * -1 is only a starting value; the constructor's invalidateAll replaces it with 0x2 before any
     * pass reads it.
     */
    private long dirtyFlags = -1;

    public CardCitySloganBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Two views are mapped: the root layout at index 0 and the text view at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2
                , sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        // The first pass sets the text to null while no item is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites a pending item bit, which loses nothing, because 0x2 rewrites the
                // text as well.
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
                setItem((com.sydetec.miss.weather.core.model2.SloganViewModel) variable);
                return true;
        }
        return false;
    }

    public void setItem(com.sydetec.miss.weather.core.model2.SloganViewModel Item) {
        // Slot 0 is the one slot reserved by the super call; any previous item's registration is
        // replaced.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.sydetec.miss.weather.BR.item);
        super.requestRebind();
    }

    public com.sydetec.miss.weather.core.model2.SloganViewModel getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.sydetec.miss.weather.core.model2.SloganViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(com.sydetec.miss.weather.core.model2.SloganViewModel Item,
                             int fieldId) {
        // Only field id 0 triggers a rebind; other ids return false.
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
            dirtyFlags = this.dirtyFlags;
            // Bits that a setter sets while this pass runs stay in the field for the next pass.
            this.dirtyFlags = 0;
        }
        java.lang.String itemGetTitleOrEmpty = null;
        com.sydetec.miss.weather.core.model2.SloganViewModel item = this.item;

        // Either bit, 0x1 or 0x2, passes the 0x3 mask and reads the text again; a null item leaves
        // it null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.titleOrEmpty
                    itemGetTitleOrEmpty = item.getTitleOrEmpty();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, itemGetTitleOrEmpty);
        }
    }
    public static CardCitySloganBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws when the root lacks this layout's tag.
        if (!"layout/card_city_slogan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CardCitySloganBinding(bindingComponent, view);
    }
}
