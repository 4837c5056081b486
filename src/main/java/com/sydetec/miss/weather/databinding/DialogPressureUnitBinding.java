/*
 * Gives typed access to the dialog_pressure_unit layout: a radio group with two unit buttons and
 * negative and positive button TextViews under a LinearLayout root. The binding holds no variables
 * and observes nothing. bind() verifies the root's tag, the constructor fills the fields by slot
 * and requests a rebind, and executeBindings() only clears the dirty flags under the lock.
 */
package com.sydetec.miss.weather.databinding;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sydetec.miss.weather.R;

public class DialogPressureUnitBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The radio group is looked up through R.id.radio_group_remove_ads. It lands in slot 1 and
        // becomes the radioGroup field.
        sViewsWithIds.put(R.id.radio_group_remove_ads, 1);
        sViewsWithIds.put(R.id.radio_button_inhg, 2);
        sViewsWithIds.put(R.id.radio_button_hpa, 3);
        sViewsWithIds.put(R.id.negative_button, 4);
        sViewsWithIds.put(R.id.positive_button, 5);
    }
    /**
     * All bits are set until the constructor's invalidateAll() call replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    public final TextView negativeButton;
    public final TextView positiveButton;
    public final AppCompatRadioButton radioButtonHpa;
    public final AppCompatRadioButton radioButtonInhg;
    public final RadioGroup radioGroup;

    public DialogPressureUnitBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five ids registered above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout marker string from the root once the views are mapped.
        this.rootLayout.setTag(null);
        this.negativeButton = (TextView) bindings[4];
        this.positiveButton = (TextView) bindings[5];
        // radioButtonHpa comes from slot 3 and radioButtonInhg from slot 2, following registration
        // order rather than field order.
        this.radioButtonHpa = (AppCompatRadioButton) bindings[3];
        this.radioButtonInhg = (AppCompatRadioButton) bindings[2];
        this.radioGroup = (RadioGroup) bindings[1];
        setRootTag(root);
        // rebind dirty flag
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work until executeBindings() swaps the flags to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
     * Checks the marker before the constructor casts the views, so a root from another layout
     * throws here instead.
     */
    public static DialogPressureUnitBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // compatibility check
        if (!"layout/dialog_pressure_unit_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        // data binding
        return new DialogPressureUnitBinding(bindingComponent, root);
    }
}
