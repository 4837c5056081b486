/*
 * Shows the title of a HeaderViewModel in a header card. setHeaderFirst, or setVariable with
 * BR.item, stores the model, observes it in slot 0, sets bit 0x1 and requests a rebind.
 * executeBindings then reads the title and passes it to computeProperties, which writes it into
 * the text view. A change the model reports sets the same bit, so both routes end in the same
 * update.
 */
package com.sydetec.miss.weather.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetec.miss.weather.core.model2.HeaderViewModel;

public class HeaderFirstCardBinding extends ViewDataBinding {

  private static final IncludedLayouts includes = null;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout root;
  private final TextView titleText;
  private HeaderViewModel headerFirst;

  /**
   * Bit 0x1 marks a changed header and 0x2 the initial full pass. The value -1 holds only until
   * invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1;

  static {
    sViewsWithIds = null;
  }

  public HeaderFirstCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1);
    // With no id map, the root layout and the text view are found by binding tag as indices 0 and
    // 1, and their tags are cleared once captured.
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
      // The header is bound under the generic item id, so a caller that sets BR.item on any card
      // reaches this setter.
      case com.sydetec.miss.weather.BR.item:
        setHeaderFirst((HeaderViewModel) variable);
        return true;
    }
    return false;
  }

  public void setHeaderFirst(HeaderViewModel headerFirst) {
    // Registration comes before the field update so that listening switches to the new model.
    // Passing null stops it, and the next pass then writes a null title.
    updateRegistration(0, headerFirst);
    this.headerFirst = headerFirst;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.sydetec.miss.weather.BR.item);
    super.requestRebind();
  }

  public HeaderViewModel getHeaderFirst() {
    return headerFirst;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHeaderFirst((HeaderViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHeaderFirst(HeaderViewModel headerFirst, int fieldId) {
    switch (fieldId) {
      // Any other field id is ignored. Id 0, a whole-object change, marks the header dirty.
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
    String headerFirstTitle = null;
    synchronized (this) {
      // Copy, then clear, under the lock, so a change raised during the pass schedules another
      // one.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    HeaderViewModel headerFirst = this.headerFirst;
    // 0x3 joins the header bit and the initial pass, so the first pass writes the title even when
    // no header was ever set; in that case it writes null.
    if ((dirtyFlags & 0x3L) != 0) {
      if (headerFirst != null) {
        // read headerFirst.title
        headerFirstTitle = headerFirst.getTitle();
      }
    }

    computeProperties(dirtyFlags, headerFirstTitle);
  }

  private void computeProperties(long dirtyFlags, String headerFirstTitleStr) {

    // Uses the same mask as executeBindings, so the title is written exactly when it was read.
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.titleText, headerFirstTitleStr);
    }
  }

  public static HeaderFirstCardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // check if it's the right tag
    if (!"layout/card_weather_detail_header_first_0".equals(view.getTag())) {
      // A view tagged for a different layout is rejected here before any view is cast.
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    // bind to it
    return new HeaderFirstCardBinding(bindingComponent, view);
  }
}
