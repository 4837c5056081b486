/*
 * Binds a clothes card layout to a DressViewModel and a DressCardClickHandler. Each setter stores
 * its value, sets a dirty bit and asks for a rebind, and executeBindings later copies the
 * background, title and image from the item into the card's views. The item is observed in
 * registration slot 0, so a change it reports sets the same bit as calling setItem. Clicks on the
 * card layout go through a single callback object into _internalCallbackOnClick, which reads the
 * handler and item as they are at click time.
 */
package com.sydetec.miss.weather.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetec.miss.weather.core.image.ReSizeMissWeatherImageView;
import com.sydetec.miss.weather.core.image.ImageLoader;
import com.sydetec.miss.weather.core.model2.DressCardClickHandler;
import com.sydetec.miss.weather.core.model2.DressViewModel;
import com.sydetec.suandroidbase.model.Image;

public class ClothesCardBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

  private static final IncludedLayouts includes = null;

  private static final SparseIntArray sViewsWithIds;

  public final TextView clothesText;

  private final LinearLayout clothesLayout;
  private final ReSizeMissWeatherImageView clothesImage;
  /**
   * Read only when a click arrives, never in executeBindings, so replacing it needs no view
   * update.
   */
  private DressCardClickHandler listener;
  private DressViewModel item;
  // listeners
  private final android.view.View.OnClickListener clickCallback;

  /**
   * Bit 0x1 is the item, 0x2 the listener, and 0x4 the initial full pass. The value -1 holds only
   * until invalidateAll narrows it to 0x4.
   */
  private long mDirtyFlags = -1;

  static {
    sViewsWithIds = null;
  }

  public ClothesCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // One observed local field: the item, which setItem registers in slot 0.
    super(bindingComponent, root, 1);
    // With no id map, all three views are found through their binding tags: index 0 is the layout,
    // 1 the text and 2 the image. Each tag is cleared once the view is captured.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sViewsWithIds);

    this.clothesLayout = ((LinearLayout) bindings[0]);
    this.clothesLayout.setTag(null);

    this.clothesImage = ((ReSizeMissWeatherImageView) bindings[2]);
    this.clothesImage.setTag(null);

    this.clothesText = ((TextView) bindings[1]);
    this.clothesText.setTag(null);

    setRootTag(root);

    // listeners
    clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);

    // Sets the initial-pass bit, so the first executeBindings attaches the click listener and
    // fills every view.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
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
      case com.sydetec.miss.weather.BR.handler:
        setListener((DressCardClickHandler) variable);
        return true;
      case com.sydetec.miss.weather.BR.item:
        setItem((DressViewModel) variable);
        return true;
    }
    return false;
  }

  public void setListener(DressCardClickHandler listener) {
    this.listener = listener;
    synchronized (this) {
      // Bit 0x2 on its own is outside the 0x5 mask in executeBindings, so a new handler requests a
      // rebind that redraws nothing.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(com.sydetec.miss.weather.BR.handler);
    super.requestRebind();
  }

  public void setItem(DressViewModel item) {
    // Registering before storing moves observation from the old item to the new one; a null item
    // simply drops it.
    updateRegistration(0, item);
    this.item = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.sydetec.miss.weather.BR.item);
    super.requestRebind();
  }

  public DressViewModel getItem() {
    return item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItem((DressViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(DressViewModel item, int fieldId) {
    switch (fieldId) {
      // Only field id 0, the id data binding uses for a change to the whole object, marks the item
      // dirty. A true result tells the base class that a rebind is needed.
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
    String itemTitle = null;
    Image itemImage = null;
    synchronized (this) {
      // Copying and clearing under the lock means a change that arrives during this pass sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DressCardClickHandler listener = this.listener;
    DressViewModel item = this.item;
    Drawable itemBackground = null;

    // Mask 0x5 joins the item bit and the initial pass. After setItem the flags are 0x1, and 0x1 &
    // 0x5 = 0x1, so the values are read. After only setListener they are 0x2, so nothing is read.
    // A null item leaves all three values null.
    if ((dirtyFlags & 0x5L) != 0 && item != null) {
      itemBackground = item.getBackground();
      itemTitle = item.getTitle();
      itemImage = item.getImage();
    }

    if ((dirtyFlags & 0x4L) != 0) {
      // Attached only on the initial pass, because the final callback looks up the handler itself
      // and never needs reattaching.
      this.clothesLayout.setOnClickListener(this.clickCallback);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // The background drawable is set first, then the image load runs on the same view. With a
      // null item both receive null and the title is cleared.
      ImageViewBindingAdapter.setImageDrawable(this.clothesImage, itemBackground);
      ImageLoader.loadImage(this.clothesImage, itemImage);
      TextViewBindingAdapter.setText(this.clothesText, itemTitle);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int callbackId, View callbackArg_0) {
    DressCardClickHandler listener = this.listener;
    boolean listenerBoolean = false;
    DressViewModel item = this.item;

    // With no handler the click is dropped. The item is passed as is and may be null. callbackId
    // goes unchecked because this class creates one callback.
    listenerBoolean = (listener) != (null);
    if (listenerBoolean) {
      listener.onDressCardClick(callbackArg_0, item);
    }
  }

  public static ClothesCardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // check if it's the right tag
    if (!"layout/card_weather_clothes_0".equals(view.getTag())) {
      // Reached when the view carries another layout's tag, so bind fails rather than mapping the
      // wrong views.
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    // bind to it
    return new ClothesCardBinding(bindingComponent, view);
  }
}
