/*
 * Binds the search screen's layout, which has no variables. It only resolves the root, blurred
 * background, content frame, toolbar and toolbar title into fields by slot index, and
 * executeBindings() just clears the dirty flag without touching any view.
 */
package com.sydetec.miss.weather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sydetec.miss.weather.R;

public class ActivitySearchBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The four views with ids take fixed slots 1 to 4; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_background, 1);
        sViewsWithIds.put(R.id.content_frame, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
    }

    // views
    public final FrameLayout contentFrame;
    public final com.sydetec.miss.weather.core.view.BlurredView imageBackground;
    public final android.support.v7.widget.Toolbar toolbar;
    public final TextView toolbarTitle;
    private final FrameLayout rootLayout;
    // runtime
    private long dirtyFlags = -1L;

    public ActivitySearchBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots means no updateRegistration is ever made, which is why
        // onFieldChange simply returns false.
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four id-mapped views. The casts below rely on these
        // indexes.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.contentFrame = (FrameLayout) bindings[2];
        this.imageBackground = (com.sydetec.miss.weather.core.view.BlurredView) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[3];
        this.toolbarTitle = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag. executeBindings() clears it and has no views to update.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between an invalidateAll() and the next executeBindings(); nothing else
            // sets a bit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    /**
     * Only a root tagged with this layout's marker string is accepted; any other tag throws.
     */
    public static ActivitySearchBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchBinding(bindingComponent, view);
    }
}
