/*
 * Gives typed access to the dialog_upgrade layout: title and message TextViews plus upgrade and
 * later button TextViews under a LinearLayout root. No variables or observed fields exist. bind()
 * checks the root's tag, the constructor fills the fields by slot and requests a rebind, and
 * executeBindings() only clears the dirty flags under the lock.
 */
package com.sydetec.miss.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetec.miss.weather.R;

public class DialogUpgradeBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots: title 1, message 2, upgrade button 3, later button 4, with the root at 0.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.message, 2);
        sViewsWithIds.put(R.id.button_upgrade, 3);
        sViewsWithIds.put(R.id.button_later, 4);
    }
    /**
     * All bits are set until the constructor's invalidateAll() call replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    public final TextView buttonLater;
    public final TextView buttonUpgrade;
    private final LinearLayout rootLayout;
    public final TextView message;
    public final TextView title;

    public DialogUpgradeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // buttonLater is slot 4 and buttonUpgrade slot 3. The field order here does not follow the
        // slots.
        this.buttonLater = (TextView) bindings[4];
        this.buttonUpgrade = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout marker that bind() checked.
        this.rootLayout.setTag(null);
        this.message = (TextView) bindings[2];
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
            // Nonzero until the first executeBindings() after construction or after
            // invalidateAll().
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id returns false.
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
     * Throws a RuntimeException that names the found tag when the root is not marked as
     * dialog_upgrade.
     */
    public static DialogUpgradeBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // compatibility check
        if (!"layout/dialog_upgrade_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        // data binding
        return new DialogUpgradeBinding(bindingComponent, root);
    }
}
