/*
 * Fills one row of a daily forecast list from a WeatherViewModel2: day label, date label, icon,
 * title and temperature. setDay, or setVariable with BR.item, observes the model in slot 0, sets
 * bit 0x1 and requests a rebind. A property change the model reports sets the same bit.
 * executeBindings reads the five values together, and computeProperties writes them all, so a
 * change to any one field rewrites the whole row.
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

public class WeatherDetailDaysCardBinding extends ViewDataBinding {

  private static final IncludedLayouts includes = null;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout root;
  private final TextView dayText;
  private final TextView dateText;
  private final SUImageView weatherIcon;
  private final TextView titleText;
  private final TextView temperatureText;
  private WeatherViewModel2 day;

  /**
   * Bit 0x1 marks a changed day and 0x2 the initial full pass. The value -1 holds only until
   * invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1;

  static {
    sViewsWithIds = null;
  }

  public WeatherDetailDaysCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1);
    // Six views are found by binding tag: 0 the root, 1 the day label, 2 the date label, 3 the
    // icon, 4 the title and 5 the temperature. Each tag is cleared after capture.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, sViewsWithIds);

    this.root = ((LinearLayout) bindings[0]);
    this.root.setTag(null);

    this.dayText = ((TextView) bindings[1]);
    this.dayText.setTag(null);

    this.dateText = ((TextView) bindings[2]);
    this.dateText.setTag(null);

    this.weatherIcon = ((SUImageView) bindings[3]);
    this.weatherIcon.setTag(null);

    this.titleText = ((TextView) bindings[4]);
    this.titleText.setTag(null);

    this.temperatureText = ((TextView) bindings[5]);
    this.temperatureText.setTag(null);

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
        // Rows are bound through the generic item id shared by the card bindings; any other id
        // returns false.
        setDay((WeatherViewModel2) variable);
        return true;
    }
    return false;
  }

  public void setDay(WeatherViewModel2 day) {
    // Registering first keeps only the current day observed; a null day removes the listener and
    // leaves every value null on the next pass.
    updateRegistration(0, day);
    this.day = day;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.sydetec.miss.weather.BR.item);
    super.requestRebind();
  }

  public WeatherViewModel2 getDay() {
    return day;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeDay((WeatherViewModel2) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDay(WeatherViewModel2 day, int fieldId) {
    switch (fieldId) {
      // Field id 0, a whole-object change, is the only id that dirties the day and triggers a
      // rebind.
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
    Image dayGetIcon = null;
    String dayGetDateLabel = null;
    String dayGetTemperature = null;
    String dayGetDayLabel = null;
    String dayGetTitle = null;
    synchronized (this) {
      // Copying and zeroing under the lock keeps bits that a setter raises mid-pass for the
      // following pass.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    WeatherViewModel2 day = this.day;
    // For example, the first pass sees 0x2 and a later setDay sees 0x1. Either is non-zero under
    // 0x3, so the getters run unless day is null.
    if ((dirtyFlags & 0x3L) != 0) {
      if (day != null) {
        // read day.icon
        dayGetIcon = day.getIcon();
        // read day.dateLabel
        dayGetDateLabel = day.getDateLabel();
        // read day.temperature
        dayGetTemperature = day.getTemperature();
        // read day.dayLabel
        dayGetDayLabel = day.getDayLabel();
        // read day.title
        dayGetTitle = day.getTitle();
      }
    }

    computeProperties(dirtyFlags, dayGetIcon, dayGetDateLabel, dayGetTemperature, dayGetDayLabel, dayGetTitle);
  }

  private void computeProperties(long dirtyFlags, Image dayGetIcon, String dayGetDateLabelStr, String dayGetTemperatureStr, String dayGetDayLabelStr, String dayGetTitleStr) {

    if ((dirtyFlags & 0x3L) != 0) {

      // All five outputs are rewritten together. With a null day the texts become null and the
      // loader is given a null icon.
      TextViewBindingAdapter.setText(this.dayText, dayGetDayLabelStr);
      TextViewBindingAdapter.setText(this.dateText, dayGetDateLabelStr);
      ImageLoader.loadImageWithDefault(this.weatherIcon,dayGetIcon);
      TextViewBindingAdapter.setText(this.titleText, dayGetTitleStr);
      TextViewBindingAdapter.setText(this.temperatureText, dayGetTemperatureStr);
    }
  }

  public static WeatherDetailDaysCardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // check if it's the right tag
    if (!"layout/card_weather_detail_days_0".equals(view.getTag())) {
      // A view tagged for another layout is rejected with this exception instead of being bound.
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    // bind to it
    return new WeatherDetailDaysCardBinding(bindingComponent, view);
  }
}
