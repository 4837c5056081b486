/*
 * Binds the fragment_base_list layout: a FrameLayout root holding a blurred background, a
 * swipe-refresh layout with a RecyclerView, a floating button and an included view_common_error
 * layout with its own nested binding. The nested binding is observed as local field 0, so its
 * change events reach onFieldChange(). invalidateAll(), hasPendingBindings() and executeBindings()
 * each work on this binding's flags and then pass the same step to errorView. The inflate()
 * overloads create the view tree through DataBindingUtil, and bind() wraps an existing tree after
 * checking its tag.
 */
package com.sydetec.miss.weather.databinding;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.view.BlurredView;
import com.sydetec.miss.weather.core.view.ScrollChildSwipeRefreshLayout;

public class FragmentBaseListBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: root 0, the included error layout 1, then the four ids at 2 to 5.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        // Declares that the view in slot 0 contains one include of view_common_error, whose
        // binding goes into slot 1.
        sIncludes.setIncludes(0, new String[] {"view_common_error"}
            , new int[] {1}
            , new int[] {R.layout.view_common_error});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_background, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.floating_button, 5);
    }
    /**
     * Bit 0x1 marks a change on errorView at local field 0. Bit 0x2 marks a full rebind from invalidateAll().
     */
    private long mDirtyFlags = -1L;
    // views
    public final ViewCommonErrorBinding errorView;
    public final FloatingActionButton floatingButton;
    public final BlurredView imageBackground;
    public final RecyclerView recyclerView;
    public final ScrollChildSwipeRefreshLayout refreshLayout;
    public final FrameLayout rootLayout;

    public FragmentBaseListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed slot, which is used for errorView as local field 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Slot 1 holds the nested binding built for the include, not a plain view.
        this.errorView = (ViewCommonErrorBinding) bindings[1];
        // Registers errorView as a child of this binding so the base class links the two.
        setContainedBinding(errorView);
        this.floatingButton = (FloatingActionButton) bindings[5];
        this.imageBackground = (BlurredView) bindings[2];
        this.recyclerView = (RecyclerView) bindings[4];
        this.refreshLayout = (ScrollChildSwipeRefreshLayout) bindings[3];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the layout marker on the root, which is also exposed publicly as rootLayout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flag
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit and drops any pending 0x1.
            mDirtyFlags = 0x2L;
        }
        // Marks the child dirty as well, so the next pass rebinds both layouts.
        errorView.invalidateAll();
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        // The own flags are read under the lock. The lock is released before errorView.hasPendingBindings() runs,
        // so it is never held while calling into the child.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending work here, even when this
        // binding's own flags are 0.
        if (errorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the error view, is observed. Every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorView((ViewCommonErrorBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets 0x1 and returns true. Any other field id changes nothing and returns false.
     */
    private boolean onChangeErrorView(ViewCommonErrorBinding ErrorView, int fieldId) {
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
        // Runs the child's pending bindings after this binding's flags are cleared, so one pass
        // covers both layouts.
        executeBindingsOn(errorView);
    }
    public static FragmentBaseListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, passing the value of android.databinding.DataBindingUtil.getDefaultComponent()
        // as the component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates R.layout.fragment_base_list into root as attachToRoot directs and
     * returns the binding for it, which is cast here.
     */
    public static FragmentBaseListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentBaseListBinding)android.databinding.DataBindingUtil.inflate(inflater, com.sydetec.miss.weather.R.layout.fragment_base_list, root, attachToRoot, bindingComponent);
    }
    /**
     * Throws when the root's tag is not fragment_base_list's marker. An untagged root gives a
     * message ending in "null".
     */
    public static FragmentBaseListBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // compatibility check
        if (!"layout/fragment_base_list_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        // data binding
        return new FragmentBaseListBinding(bindingComponent, root);
    }
}
