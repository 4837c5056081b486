/*
 * Binds the card_weather_hours_list layout, a LinearLayout root holding one RecyclerView, with no
 * variables and no observed fields. bind() checks the root's tag. The constructor maps the two
 * views and calls invalidateAll(), and executeBindings() only resets the dirty flags under the
 * object's lock.
 */
package com.sydetec.miss.weather.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.sydetec.miss.weather.R;

public class CardWeatherHoursListBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
    }
    /**
     * All bits are set until the constructor's invalidateAll() call replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    public final RecyclerView recyclerView;
    private final LinearLayout rootLayout;

    public CardWeatherHoursListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observed fields, so no change event can reach this binding.
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and recycler_view at 1, from the id table above.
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
            // 0x1 is the only flag bit this layout uses. It is set before requestRebind() so the
            // scheduled pass sees pending work.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction until the first executeBindings() clears it.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any field, so no change ever marks this binding dirty.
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
     * A root tagged for another layout, or not tagged, makes this throw instead of casting the
     * wrong views.
     */
    public static CardWeatherHoursListBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // compatibility check
        if (!"layout/card_weather_hours_list_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        // data binding
        return new CardWeatherHoursListBinding(bindingComponent, root);
    }
}
