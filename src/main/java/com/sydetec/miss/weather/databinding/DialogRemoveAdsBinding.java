/*
 * Gives typed access to the dialog_remove_ads layout: a title, a radio group with monthly and
 * yearly buttons, and negative and positive button TextViews under a LinearLayout root. No
 * variables or observed fields exist. bind() verifies the root's tag, the constructor maps views
 * by slot and requests a first rebind, and executeBindings() only resets the dirty flags under the
 * lock.
 */
package com.sydetec.miss.weather.databinding;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sydetec.miss.weather.R;

public class DialogRemoveAdsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow this order: title 1, radio group 2, monthly 3, yearly 4, negative 5,
        // positive 6, with the root at 0.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.radio_group_remove_ads, 2);
        sViewsWithIds.put(R.id.radio_button_monthly, 3);
        sViewsWithIds.put(R.id.radio_button_yearly, 4);
        sViewsWithIds.put(R.id.negative_button, 5);
        sViewsWithIds.put(R.id.positive_button, 6);
    }
    /**
     * All bits are set until the constructor's invalidateAll() call replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    public final TextView negativeButton;
    public final TextView positiveButton;
    public final AppCompatRadioButton radioButtonMonthly;
    public final AppCompatRadioButton radioButtonYearly;
    public final RadioGroup radioGroup;
    public final TextView title;

    public DialogRemoveAdsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus the six ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout marker from the root before setRootTag() records this binding.
        this.rootLayout.setTag(null);
        this.negativeButton = (TextView) bindings[5];
        this.positiveButton = (TextView) bindings[6];
        // Monthly comes from slot 3 and yearly from slot 4. Swapping these indices would swap the
        // two buttons without any error.
        this.radioButtonMonthly = (AppCompatRadioButton) bindings[3];
        this.radioButtonYearly = (AppCompatRadioButton) bindings[4];
        this.radioGroup = (RadioGroup) bindings[2];
        this.title = (TextView) bindings[1];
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
            // Stays true from construction until the first executeBindings() call.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change event is ignored.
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
     * A root not tagged as dialog_remove_ads throws, and the message includes the tag that was
     * found.
     */
    public static DialogRemoveAdsBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // compatibility check
        if (!"layout/dialog_remove_ads_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        // data binding
        return new DialogRemoveAdsBinding(bindingComponent, root);
    }
}
