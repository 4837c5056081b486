/*
 * Fills one row of an hourly forecast from a WeatherViewModel2: time label, icon and condition
 * text, plus a separator shown or hidden by the model's showDivider value. setHour, or setVariable
 * with BR.item, observes the model in slot 0, sets bit 0x1 and requests a rebind; a change the
 * model reports sets the same bit. executeBindings reads the values, turns showDivider into a
 * visibility constant, and passes everything to computeProperties, which applies it all at once.
 */
package com.sydetec.miss.weather.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetec.miss.weather.core.image.ImageLoader;
import com.sydetec.miss.weather.core.model2.WeatherViewModel2;
import com.sydetec.suandroidbase.image.view.SUImageView;
import com.sydetec.suandroidbase.model.Image;

public class WeatherDetailHoursCardBinding extends ViewDataBinding {

  private static final IncludedLayouts includes = null;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout root;
  public final View separator;
  private final TextView timeText;
  private final SUImageView weatherIcon;
  private final TextView conditionText;
  private WeatherViewModel2 hour;

  /**
   * Bit 0x1 marks a changed hour and 0x2 the initial full pass. The value -1 holds only until
   * invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1;

  static {
    sViewsWithIds = null;
  }

  public WeatherDetailHoursCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1);
    // Five views are found by binding tag. The separator sits at index 4 though it is captured
    // first, and it is the only public view.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sViewsWithIds);

    this.separator = ((View) bindings[4]);
    this.separator.setTag(null);

    this.root = ((LinearLayout) bindings[0]);
    this.root.setTag(null);

    this.timeText = ((TextView) bindings[1]);
    this.timeText.setTag(null);

    this.weatherIcon = ((SUImageView) bindings[2]);
    this.weatherIcon.setTag(null);

    this.conditionText = ((TextView) bindings[3]);
    this.conditionText.setTag(null);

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
      case com.sydetec.miss.weather.BR.item:
        // The generic item id selects the hour model; other ids are refused with false.
        setHour((WeatherViewModel2) variable);
        return true;
    }
    return false;
  }

  public void setHour(WeatherViewModel2 hour) {
    // Observation switches to the new hour before it is stored. With null, the next pass hides the
    // separator and clears the texts.
    updateRegistration(0, hour);
    this.hour = hour;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.sydetec.miss.weather.BR.item);
    super.requestRebind();
  }

  public WeatherViewModel2 getHour() {
    return hour;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHour((WeatherViewModel2) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHour(WeatherViewModel2 hour, int fieldId) {
    switch (fieldId) {
      // Only a whole-object change, field id 0, marks the hour dirty.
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
    int hourGetShowDividerViewVISIBLEViewGONE = 0;
    Image hourGetIcon = null;
    String hourGetCondition = null;
    String hourGetTimeLabel = null;
    boolean hourGetShowDivider = false;
    synchronized (this) {
      // Snapshot and clear under the lock, so a change raised during the pass triggers another
      // one.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    WeatherViewModel2 hour = this.hour;
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null hour, showDivider stays false, so the separator ends up GONE and all texts are
      // null.
      if (hour != null) {
        // read hour.showDivider
        hourGetShowDivider = hour.isShowDivider();
        // read hour.icon
        hourGetIcon = hour.getIcon();
        // read hour.condition
        hourGetCondition = hour.getCondition();
        // read hour.timeLabel
        hourGetTimeLabel = hour.getTimeLabel();
      }
    }
    // flag 0x8 marks a shown divider, 0x4 a hidden one
    if ((dirtyFlags & 0x3L) != 0) {
      // The branch bit is added only to the local copy. computeProperties tests 0x3, so the bit
      // does not change which views are written.
      dirtyFlags |= hourGetShowDivider ? 0x8L : 0x4L;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // When showDivider is true this gives View.VISIBLE; when false it gives View.GONE, so a
      // hidden divider takes no layout space instead of leaving a gap.
      hourGetShowDividerViewVISIBLEViewGONE = hourGetShowDivider ? View.VISIBLE : View.GONE;
    }

    computeProperties(dirtyFlags, hourGetShowDividerViewVISIBLEViewGONE, hourGetShowDivider, hourGetIcon, hourGetCondition, hourGetTimeLabel);
  }

  private void computeProperties(long dirtyFlags, int hourGetShowDividerViewVISIBLEViewGONE, boolean hourGetShowDivider, Image hourGetIcon, String hourGetConditionStr, String hourGetTimeLabelStr) {

    if ((dirtyFlags & 0x3L) != 0) {

      // The visibility is applied before the texts and the icon, all within the same pass.
      this.separator.setVisibility(hourGetShowDividerViewVISIBLEViewGONE);
      TextViewBindingAdapter.setText(this.timeText, hourGetTimeLabelStr);
      ImageLoader.loadImageWithDefault(this.weatherIcon,hourGetIcon);
      TextViewBindingAdapter.setText(this.conditionText, hourGetConditionStr);
    }
  }

  public static WeatherDetailHoursCardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // check if it's the right tag
    if (!"layout/card_weather_detail_hours_0".equals(view.getTag())) {
      // Thrown for any view whose tag is not this layout's, so the casts in the constructor never
      // see a foreign layout.
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    // bind to it
    return new WeatherDetailHoursCardBinding(bindingComponent, view);
  }
}
