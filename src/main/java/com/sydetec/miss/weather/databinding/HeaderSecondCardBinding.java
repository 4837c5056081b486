/*
 * Writes the title of a SecondHeaderViewModel into a simple header card. The model reaches the
 * binding through setHeaderSecond or through setVariable with BR.item; the setter observes it in
 * slot 0, sets bit 0x1 and requests a rebind. When the pass runs, executeBindings reads the title
 * and computeProperties applies it. A property change the model reports raises the same bit, which
 * leads to the same rewrite.
 */
package com.sydetec.miss.weather.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetec.miss.weather.core.model2.SecondHeaderViewModel;

public class HeaderSecondCardBinding extends ViewDataBinding {

  private static final IncludedLayouts includes = null;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout root;
  private final TextView titleText;
  private SecondHeaderViewModel headerSecond;

  /**
   * Bit 0x1 marks a changed header and 0x2 the initial full pass. The value -1 holds only until
   * invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1;

  static {
    sViewsWithIds = null;
  }

  public HeaderSecondCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1);
    // Two views are taken by binding tag, the root at index 0 and the title at index 1, and both
    // tags are cleared afterwards.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, sViewsWithIds);

    this.root = ((LinearLayout) bindings[0]);
    this.root.setTag(null);

    this.titleText = ((TextView) bindings[1]);
    this.titleText.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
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
    switch (variableId) {
      // Only the generic item id is accepted. Any other id returns false and leaves the state
      // untouched.
      case com.sydetec.miss.weather.BR.item:
        setHeaderSecond((SecondHeaderViewModel) variable);
        return true;
    }
    return false;
  }

  public void setHeaderSecond(SecondHeaderViewModel headerSecond) {
    // Switching registration first keeps the binding listening only to the current model; with
    // null there is nothing to observe and the title later becomes null.
    updateRegistration(0, headerSecond);
    this.headerSecond = headerSecond;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.sydetec.miss.weather.BR.item);
    super.requestRebind();
  }

  public SecondHeaderViewModel getHeaderSecond() {
    return headerSecond;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHeaderSecond((SecondHeaderViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHeaderSecond(SecondHeaderViewModel headerSecond, int fieldId) {
    switch (fieldId) {
      // A whole-object change, field id 0, is the only one that dirties the header.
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
    String headerSecondTitle = null;
    synchronized (this) {
      // Taking and zeroing the flags under the lock keeps a concurrent setter's bits for the
      // following pass.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    SecondHeaderViewModel headerSecond = this.headerSecond;
    // For example, the first pass sees 0x2 and a later setHeaderSecond sees 0x1; either one is
    // non-zero under 0x3, so the title is read, or left null when there is no model.
    if ((dirtyFlags & 0x3L) != 0) {
      if (headerSecond != null) {
        // read headerSecond.title
        headerSecondTitle = headerSecond.getTitle();
      }
    }

    computeProperties(dirtyFlags, headerSecondTitle);
  }

  private void computeProperties(long dirtyFlags, String headerSecondTitleStr) {

    // Same 0x3 test as the read, so the text view is written on every pass that read the title.
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.titleText, headerSecondTitleStr);
    }
  }

  public static HeaderSecondCardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // check if it's the right tag
    if (!"layout/card_weather_detail_header_second_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    // bind to it
    return new HeaderSecondCardBinding(bindingComponent, view);
  }
}
