/*
 * Wraps the web page layout: a frame root holding one WebView found by id, with no variables and
 * nothing to observe, so a binding pass only clears its dirty bit.
 */
package com.sydetec.miss.weather.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.sydetec.miss.weather.R;

/**
 * Binding for "layout/fragment_web_0". Its one field, webView, takes the id web_view.
 */
public class FragmentWebBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.web_view, 1);
    }

    // views
    public final WebView webView;
    private final FrameLayout rootLayout;
    // runtime
    private long dirtyFlags = -1L;

    public FragmentWebBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observer slots, since nothing is watched; mapBindings fills two slots, the tagged
        // root at 0 and the WebView at 1.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.webView = (WebView) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit keeps hasPendingBindings true until the first pass clears it.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to apply, a pass does nothing but clear the bit.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    public static FragmentWebBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout tag is accepted; any other tag throws with that tag in
        // the message.
        if (!"layout/fragment_web_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWebBinding(bindingComponent, view);
    }
}
