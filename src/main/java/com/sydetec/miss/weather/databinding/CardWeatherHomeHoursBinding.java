/*
 * Binds the card_weather_home_hours layout, a LinearLayout root with one RecyclerView, and tracks
 * change events from one observed WeatherViewModel2 held as local field 0. A change reported with
 * field id 0 on that object sets dirty bit 0x1. invalidateAll() sets 0x2. Either bit makes
 * hasPendingBindings() true until executeBindings() swaps the flags to 0 under the lock.
 */
package com.sydetec.miss.weather.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.model2.WeatherViewModel2;

public class CardWeatherHomeHoursBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
    }
    /**
     * Bit 0x1 marks a change on the item at field id 0. Bit 0x2 marks a full rebind from invalidateAll().
     */
    private long mDirtyFlags = -1L;
    // views
    public final RecyclerView recyclerView;
    private final LinearLayout rootLayout;

    public CardWeatherHomeHoursBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, which onFieldChange() sees as local field 0.
        super(bindingComponent, root, 1);
        // Two slots: the root at 0 and recycler_view at 1, as registered in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
        // rebind dirty flag
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 from an item change is replaced by
            // the full-rebind bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is known. Any other id returns false, and no flag is set.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((WeatherViewModel2) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for field id 0, after setting 0x1. Other field ids leave the flags
     * unchanged and return false.
     */
    private boolean onChangeItem(WeatherViewModel2 Item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
    /**
     * Rejects any root whose tag is not this layout's marker before it builds the binding.
     */
    public static CardWeatherHomeHoursBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // compatibility check
        if (!"layout/card_weather_home_hours_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        // data binding
        return new CardWeatherHomeHoursBinding(bindingComponent, root);
    }
}
