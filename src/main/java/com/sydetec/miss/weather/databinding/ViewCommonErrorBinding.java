/*
 * Data binding class for the common error layout, which has no variables. The constructor maps the
 * layout's views into slots and keeps actionButton. It then sets one dirty flag, so a first rebind
 * is requested. executeBindings only clears that flag, because nothing is bound. bind checks the
 * root's tag before building.
 */
package com.sydetec.miss.weather.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetec.miss.weather.R;

/**
 * Binding for "layout/view_common_error_0". Its one field, actionButton, takes the id action_button.
 */
public class ViewCommonErrorBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the views found by id and their slot in the mapped array; the root, slot 0, is found
     * by its layout tag instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.action_button, 1);
    }

    // views
    public final TextView actionButton;
    private final LinearLayout rootLayout;
    // runtime
    private long dirtyFlags = -1L;

    public ViewCommonErrorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.actionButton = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's plain tag after mapping means bind would reject this same root if
        // called on it again.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because the only pending work is the first pass;
            // hasPendingBindings reports true until executeBindings sets this to zero.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    public static ViewCommonErrorBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws before any view is mapped.
        if (!"layout/view_common_error_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewCommonErrorBinding(bindingComponent, view);
    }
}
