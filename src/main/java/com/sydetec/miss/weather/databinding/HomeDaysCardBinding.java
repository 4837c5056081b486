/*
 * Holds a card whose root layout wraps a RecyclerView, which is exposed as a public field for
 * callers to set up. The binding itself writes no view properties. It accepts no variables, and
 * executeBindings only clears the flags that invalidateAll sets.
 */
package com.sydetec.miss.weather.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.model2.WeatherViewModel2;

public class HomeDaysCardBinding extends ViewDataBinding {

  private static final IncludedLayouts includes = null;

  private static final SparseIntArray sViewsWithIds;

  public final RecyclerView recyclerView;
  private final LinearLayout root;

  private long mDirtyFlags = -1;

  static {
    // The RecyclerView is found by its id at index 1 rather than by a binding tag, which is why
    // the constructor leaves its tag alone.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 1);
  }

  public HomeDaysCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // One observed slot, which onFieldChange treats as a WeatherViewModel2 under local field 0.
    super(bindingComponent, root, 1);
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, sViewsWithIds);

    this.root = ((LinearLayout) bindings[0]);
    this.root.setTag(null);

    this.recyclerView = ((RecyclerView) bindings[1]);

    setRootTag(root);

    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // Replaces the -1 start value. hasPendingBindings then reports true until the first
      // executeBindings clears the flags.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeForecast((WeatherViewModel2) object, fieldId);
    }
    return false;
  }
  private boolean onChangeForecast(WeatherViewModel2 forecast, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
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
      dirtyFlags = mDirtyFlags;
      // Clearing the flags is all this pass does; it ends the pending state without touching any
      // view.
      mDirtyFlags = 0;
    }
  }

  public static HomeDaysCardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // check if it's the right tag
    if (!"layout/card_weather_home_days_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    // bind to it
    return new HomeDaysCardBinding(bindingComponent, view);
  }
}
