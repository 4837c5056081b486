/*
 * Binds a card whose root is a WeatherBallView holding a background image and a text view. All
 * three are public fields for callers to fill. No variables are accepted and nothing is observed,
 * so the binding tracks only an initial-pass flag, which executeBindings clears without writing to
 * any view.
 */
package com.sydetec.miss.weather.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.view.WeatherBallView;

public class WeatherBallCardBinding extends ViewDataBinding {

  private static final IncludedLayouts includes = null;

  private static final SparseIntArray sViewsWithIds;

  public final ImageView imageBackground;

  public final WeatherBallView weatherBall;

  public final TextView weatherText;

  private long mDirtyFlags = -1;

  // maps view ids to their index in the bindings array
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_background, 1);
    sViewsWithIds.put(R.id.weather, 2);
  }

  public WeatherBallCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // Zero observed local fields, which matches onFieldChange always returning false.
    super(bindingComponent, root, 0);
    // Index 0, the root, is taken by its binding tag, and indices 1 and 2 come from the id map, so
    // only the root's tag is cleared.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sViewsWithIds);

    this.imageBackground = ((ImageView) bindings[1]);

    this.weatherBall = ((WeatherBallView) bindings[0]);
    this.weatherBall.setTag(null);

    this.weatherText = ((TextView) bindings[2]);

    setRootTag(root);

    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x1 is the only flag this class uses; it marks the initial pass.
      mDirtyFlags = 0x1L;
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
      dirtyFlags = mDirtyFlags;
      // Resetting to 0 makes hasPendingBindings return false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }

  public static WeatherBallCardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // check if it's the right tag
    if (!"layout/card_weather_ball_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    // bind to it
    return new WeatherBallCardBinding(bindingComponent, view);
  }
}
