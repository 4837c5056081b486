/*
 * Fills a detailed weather card from one WeatherViewModel2: an icon, title, condition, temperature
 * and four text rows for SPF, precipitation, pressure and humidity. setDetail, or setVariable with
 * BR.item, stores and observes the model, sets bit 0x1 and requests a rebind; a change the model
 * reports sets the same bit. executeBindings reads every getter in one batch and hands the values
 * to computeProperties. computeProperties writes them all whenever the model bit or the
 * initial-pass bit is set, so any change rewrites every bound view together.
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

public class WeatherDetailCardBinding extends ViewDataBinding {

  private static final IncludedLayouts includes = null;

  private static final SparseIntArray sViewsWithIds;

  private final LinearLayout detailLayout;
  private final SUImageView detailImage;
  private final TextView titleText;
  private final TextView subtitleText;
  private final TextView temperatureText;
  private final LinearLayout rowLayout;
  private final TextView spfText;
  private final TextView precipText;
  private final TextView pressureText;
  private final TextView humidityText;
  private WeatherViewModel2 detail;

  /**
   * Bit 0x1 marks a changed detail and 0x2 the initial full pass. The value -1 holds only until
   * invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1;

  static {
    sViewsWithIds = null;
  }

  public WeatherDetailCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1);
    // Ten views are found by binding tag at indices 0 to 9, and each tag is cleared after capture.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, sViewsWithIds);

    this.detailLayout = ((LinearLayout) bindings[0]);
    this.detailLayout.setTag(null);

    this.detailImage = ((SUImageView) bindings[1]);
    this.detailImage.setTag(null);

    this.titleText = ((TextView) bindings[2]);
    this.titleText.setTag(null);

    this.subtitleText = ((TextView) bindings[3]);
    this.subtitleText.setTag(null);

    this.temperatureText = ((TextView) bindings[4]);
    this.temperatureText.setTag(null);

    this.rowLayout = ((LinearLayout) bindings[5]);
    this.rowLayout.setTag(null);

    this.spfText = ((TextView) bindings[6]);
    this.spfText.setTag(null);

    this.precipText = ((TextView) bindings[7]);
    this.precipText.setTag(null);

    this.pressureText = ((TextView) bindings[8]);
    this.pressureText.setTag(null);

    this.humidityText = ((TextView) bindings[9]);
    this.humidityText.setTag(null);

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
        // Bound under the generic item id, like the other cards, so adapters can set the model
        // without knowing the card type.
        setDetail((WeatherViewModel2) variable);
        return true;
    }
    return false;
  }

  public void setDetail(WeatherViewModel2 detail) {
    // Observation moves to the new model before it is stored. Null stops observation, and the next
    // pass clears the texts.
    updateRegistration(0, detail);
    this.detail = detail;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.sydetec.miss.weather.BR.item);
    super.requestRebind();
  }

  public WeatherViewModel2 getDetail() {
    return detail;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeDetail((WeatherViewModel2) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDetail(WeatherViewModel2 detail, int fieldId) {
    switch (fieldId) {
      // Only a whole-object change, field id 0, marks the model dirty and asks for a rebind.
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
    String detailGetSpf = null;
    String detailGetPressure = null;
    String detailGetHumidityText = null;
    String detailGetCondition = null;
    // Stays 0 when detail is null. setTextColor(0) then makes the subtitle fully transparent,
    // because 0 as ARGB has zero alpha.
    int detailGetTempColor = 0;
    Image detailGetIcon = null;
    String detailGetPrecipText = null;
    String detailGetTitle = null;
    String detailGetTemperature = null;
    synchronized (this) {
      // Snapshot and clear under the lock, so bits raised during the pass schedule another rebind.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    WeatherViewModel2 detail = this.detail;
    // 0x3 covers the model bit and the initial pass. After setDetail the flags are 0x1, and 0x1 &
    // 0x3 is non-zero, so all nine getters run. A null model leaves the texts and the icon null.
    if ((dirtyFlags & 0x3L) != 0) {
      if (detail != null) {
        // read detail.spf
        detailGetSpf = detail.getSpf();
        // read detail.pressure
        detailGetPressure = detail.getPressure();
        // read detail.humidityText
        detailGetHumidityText = detail.getHumidityText();
        // read detail.condition
        detailGetCondition = detail.getCondition();
        // read detail.tempColor
        detailGetTempColor = detail.getTempColor();
        // read detail.icon
        detailGetIcon = detail.getIcon();
        // read detail.precipText
        detailGetPrecipText = detail.getPrecipText();
        // read detail.title
        detailGetTitle = detail.getTitle();
        // read detail.temperature
        detailGetTemperature = detail.getTemperature();
      }
    }

    computeProperties(dirtyFlags, detailGetSpf, detailGetPressure, detailGetHumidityText, detailGetCondition, detailGetTempColor, detailGetIcon, detailGetPrecipText, detailGetTitle, detailGetTemperature);
  }

  private void computeProperties(long dirtyFlags, String detailGetSpf, String detailGetPressureStr, String detailGetHumidityTextStr, String detailGetConditionStr, int detailGetTempColor, Image detailGetIcon, String detailGetPrecipTextStr, String detailGetTitle, String detailGetTemperatureStr) {

    if ((dirtyFlags & 0x3L) != 0) {

      // The icon goes through the loader that applies a default, which also receives null when
      // there is no model.
      ImageLoader.loadImageWithDefault(this.detailImage,detailGetIcon);
      TextViewBindingAdapter.setText(this.titleText, detailGetTitle);
      TextViewBindingAdapter.setText(this.subtitleText, detailGetConditionStr);
      // The subtitle shows the condition and takes the model's temperature color, which is applied
      // after its text.
      this.subtitleText.setTextColor(detailGetTempColor);
      TextViewBindingAdapter.setText(this.temperatureText, detailGetTemperatureStr);
      TextViewBindingAdapter.setText(this.spfText, detailGetSpf);
      TextViewBindingAdapter.setText(this.precipText, detailGetPrecipTextStr);
      TextViewBindingAdapter.setText(this.pressureText, detailGetPressureStr);
      TextViewBindingAdapter.setText(this.humidityText, detailGetHumidityTextStr);
    }
  }

  public static WeatherDetailCardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // check if it's the right tag
    if (!"layout/card_weather_detail_0".equals(view.getTag())) {
      // Thrown when the view carries a tag other than this layout's, before any view is cast.
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    // bind to it
    return new WeatherDetailCardBinding(bindingComponent, view);
  }
}
