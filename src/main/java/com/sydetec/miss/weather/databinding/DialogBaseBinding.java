/*
 * Gives typed access to the dialog_base layout: a LinearLayout root with a title, a message and
 * two button TextViews. The binding has no variables and no observed fields. bind() checks the
 * root's tag, the constructor maps the views and requests a first rebind, and executeBindings()
 * only clears the dirty flags under the lock.
 */
package com.sydetec.miss.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetec.miss.weather.R;

public class DialogBaseBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow registration order: title 1, message 2, negative button 3, positive button
        // 4, with the root at 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog_title, 1);
        sViewsWithIds.put(R.id.dialog_message, 2);
        sViewsWithIds.put(R.id.negative_button, 3);
        sViewsWithIds.put(R.id.positive_button, 4);
    }
    /**
     * All bits are set until the constructor's invalidateAll() call replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    public final TextView message;
    public final TextView title;
    private final LinearLayout rootLayout;
    public final TextView negativeButton;
    public final TextView positiveButton;

    public DialogBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // message is read from slot 2, the slot for R.id.dialog_message, and title from slot 1,
        // the slot for R.id.dialog_title.
        this.message = (TextView) bindings[2];
        this.title = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout marker that bind() compared against before the binding is stored on
        // the root.
        this.rootLayout.setTag(null);
        this.negativeButton = (TextView) bindings[3];
        this.positiveButton = (TextView) bindings[4];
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
            // True until executeBindings() runs once after each invalidateAll().
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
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
     * Throws a RuntimeException that names the tag it found when the root is not marked as
     * dialog_base.
     */
    public static DialogBaseBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // compatibility check
        if (!"layout/dialog_base_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        // data binding
        return new DialogBaseBinding(bindingComponent, root);
    }
}
