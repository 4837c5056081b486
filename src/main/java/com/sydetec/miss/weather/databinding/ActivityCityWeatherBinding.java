/*
 * Gives typed access to the views of the activity_city_weather layout, found in one pass over the
 * inflated tree. bind() checks the root's tag before it constructs the binding. The constructor
 * fills the view fields by slot, tags the root with the binding and calls invalidateAll(), which
 * sets the single flag bit and requests a rebind. The layout has no variables and no observed
 * fields, so executeBindings() only swaps the dirty flags to 0, and hasPendingBindings() reads
 * them. Both do so under the object's own lock.
 */
package com.sydetec.miss.weather.databinding;

import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.view.LinePageIndicator;

public class ActivityCityWeatherBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings() fills. Slot 0 is the root, so
     * the seven ids take slots 1 to 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.drawer_layout, 1);
        sViewsWithIds.put(R.id.content_frame, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.text_city_name, 5);
        sViewsWithIds.put(R.id.view_pager_indicator, 6);
        sViewsWithIds.put(R.id.navigation_view, 7);
    }
    /**
     * All bits are set until the constructor's invalidateAll() call replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    public final FrameLayout contentFrame;
    public final DrawerLayout drawerLayout;
    private final FrameLayout rootView;
    public final NavigationView navigationView;
    public final TextView textCityName;
    public final Toolbar toolbar;
    public final ViewPager viewPager;
    public final LinePageIndicator viewPagerIndicator;

    public ActivityCityWeatherBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observed fields, which is why onFieldChange() has nothing to handle.
        super(bindingComponent, root, 0);
        // Eight slots: the root plus the seven ids registered above. Each cast must match the view
        // type in the layout, or the language throws ClassCastException. For example,
        // drawer_layout is in slot 1 and is read as a DrawerLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.contentFrame = (FrameLayout) bindings[2];
        this.drawerLayout = (DrawerLayout) bindings[1];
        this.rootView = (FrameLayout) bindings[0];
        // Clears the layout marker string that bind() checked before setRootTag() stores this
        // binding on the root.
        this.rootView.setTag(null);
        this.navigationView = (NavigationView) bindings[7];
        this.textCityName = (TextView) bindings[5];
        this.toolbar = (Toolbar) bindings[4];
        this.viewPager = (ViewPager) bindings[3];
        this.viewPagerIndicator = (LinePageIndicator) bindings[6];
        setRootTag(root);
        // rebind dirty flag
        invalidateAll();
    }

    /**
     * This layout has no observed fields, so 0x1 is the only flag bit. It is set under the lock
     * before requestRebind() is called.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings() resets the flags to 0, and true again
            // after each later invalidateAll().
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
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
     * Throws when the root's tag is not this layout's marker. A root with no tag gives a message
     * ending in "null".
     */
    public static ActivityCityWeatherBinding bind(View root, android.databinding.DataBindingComponent bindingComponent) {
        // compatibility check
        if (!"layout/activity_city_weather_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        // data binding
        return new ActivityCityWeatherBinding(bindingComponent, root);
    }
}
