/*
 * Binds a WeatherViewModel2 to a city weather card: icon, title, spf image and text,
 * precipitation, condition and temperature. The item's tempColor colors the condition text and
 * tints the city image. dirtyFlags uses 0x1 for the item, 0x2 for the handler and 0x4 for a full
 * refresh. Item changes arrive from setItem or, once registered, from the observable item through
 * onFieldChange. executeBindings rewrites the item views for 0x1 or 0x4 and attaches the click
 * listener only for 0x4. A click on the root layout runs _internalCallbackOnClick, which reads the
 * handler and item at that moment and passes them on.
 */
package com.sydetec.miss.weather.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Implementing the generated callback interface lets the single OnClickListener created in the
 * constructor route clicks back into this binding.
 */
public class CardCityBaseWeatherBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener  {

    @SuppressWarnings("unused")
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final TextView temperatureView;
    public final TextView conditionView;
    private final android.widget.LinearLayout rootLayout;
    private final com.sydetec.suandroidbase.image.view.SUImageView cityImageView;
    private final com.sydetec.suandroidbase.image.view.SUImageView imageView;
    private final TextView titleView;
    private final com.sydetec.suandroidbase.image.view.SUImageView spfImageView;
    private final TextView spfView;
    private final TextView precipView;
    // variables
    private com.sydetec.miss.weather.core.model2.WeatherViewModel2 item;
    /**
     * Not observed: no registration is made for it, and it is only read when a click happens.
     */
    private com.sydetec.miss.weather.core.model2.ActionClickHandler handler;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with
     * 0x4.
     */
    private long dirtyFlags = -1;

    public CardCityBaseWeatherBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Nine views are mapped from tags: index 0 is the root and 1 to 8 the images and texts
        // bound below.
        final Object[] bindings = mapBindings(bindingComponent, root, 9
                , sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cityImageView = (com.sydetec.suandroidbase.image.view.SUImageView) bindings[3];
        this.cityImageView.setTag(null);
        this.temperatureView = (TextView) bindings[5];
        this.temperatureView.setTag(null);
        this.imageView = (com.sydetec.suandroidbase.image.view.SUImageView) bindings[1];
        this.imageView.setTag(null);
        this.conditionView = (TextView) bindings[4];
        this.conditionView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.spfImageView = (com.sydetec.suandroidbase.image.view.SUImageView) bindings[6];
        this.spfImageView.setTag(null);
        this.spfView = (TextView) bindings[7];
        this.spfView.setTag(null);
        this.precipView = (TextView) bindings[8];
        this.precipView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets 0x4 and requests the first pass, which attaches the click listener and binds a
        // still-null item.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies outside the handler bit but inside both masks that executeBindings
                // tests, 0x4 and 0x5.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Two variable ids are accepted, handler and item; any other returns false.
        switch (variableId) {
            case com.sydetec.miss.weather.BR.handler:
                setHandler((com.sydetec.miss.weather.core.model2.ActionClickHandler) variable);
                return true;
            case com.sydetec.miss.weather.BR.item:
                setItem((com.sydetec.miss.weather.core.model2.WeatherViewModel2) variable);
                return true;
        }
        return false;
    }

    public void setHandler(com.sydetec.miss.weather.core.model2.ActionClickHandler Handler) {
        // The 0x2 bit set here matches neither 0x4 nor 0x5, so the resulting pass updates no view.
        // The new handler still takes effect, because clicks read this.handler when they occur.
        this.handler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.sydetec.miss.weather.BR.handler);
        super.requestRebind();
    }

    public void setItem(com.sydetec.miss.weather.core.model2.WeatherViewModel2 Item) {
        // Only the item is registered, in slot 0, so observed changes to it reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.sydetec.miss.weather.BR.item);
        super.requestRebind();
    }
    public com.sydetec.miss.weather.core.model2.WeatherViewModel2 getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.sydetec.miss.weather.core.model2.WeatherViewModel2) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(com.sydetec.miss.weather.core.model2.WeatherViewModel2 Item,
                             int fieldId) {
        // Only field id 0 sets the item bit; other ids return false and leave the views as they
        // are.
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock; bits that a setter sets during this pass stay in
            // the field and are handled on the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.sydetec.suandroidbase.model.Image itemGetSpfImage = null;
        com.sydetec.suandroidbase.model.Image itemGetIcon = null;
        java.lang.String itemGetSpfText = null;
        java.lang.String itemGetCondition = null;
        java.lang.String itemGetTitle = null;
        java.lang.String itemGetTemperature = null;
        // Stays 0 when the item is null. Used as a color, 0 is fully transparent for both the
        // condition text and the city image tint.
        int itemGetTempColor = 0;
        java.lang.String itemGetPrecipText = null;
        com.sydetec.miss.weather.core.model2.WeatherViewModel2 item = this.item;

        // 0x5 covers the item bit and the full-refresh bit. Example: a snapshot of 0x2 from
        // setHandler gives 0x2 & 0x5 = 0, so no getter runs.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.spfImage
                    itemGetSpfImage = item.getSpfImage();
                    // read item.icon
                    itemGetIcon = item.getIcon();
                    // read item.spfText
                    itemGetSpfText = item.getSpfText();
                    // read item.condition
                    itemGetCondition = item.getCondition();
                    // read item.title
                    itemGetTitle = item.getTitle();
                    // read item.temperature
                    itemGetTemperature = item.getTemperature();
                    // read item.tempColor
                    itemGetTempColor = item.getTempColor();
                    // read item.precipText
                    itemGetPrecipText = item.getPrecipText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener object never changes, so it is attached only on a full refresh, not on
            // every item change.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Each loaded image uses its own ImageLoader method: the icon with a default, the spf
            // image with its placeholder. The city image is only tinted here, never loaded.
            com.sydetec.miss.weather.core.image.ImageLoader.loadImageWithDefault(this.imageView, itemGetIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemGetTitle);
            com.sydetec.miss.weather.core.image.ImageLoader.loadImageWithSpfPlaceholder(this.spfImageView, itemGetSpfImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.spfView, itemGetSpfText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.precipView, itemGetPrecipText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.conditionView, itemGetCondition);
            // The same tempColor drives this text color and the city image tint below, so both
            // change together.
            this.conditionView.setTextColor(itemGetTempColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.temperatureView, itemGetTemperature);
            // image tinting needs API 21
            if (getBuildSdkInt() >= 21) {
                // Below API 21 the tint step is skipped, so the city image keeps whatever tint it
                // already had.
                this.cityImageView.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(itemGetTempColor));
            }
        }
    }

    // callback listeners
    private final android.view.View.OnClickListener clickListener;

    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // item
        com.sydetec.miss.weather.core.model2.WeatherViewModel2 item = this.item;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.sydetec.miss.weather.core.model2.ActionClickHandler handler = this.handler;



        // sourceId is not checked, since this binding creates one listener. The click is dropped
        // while no handler is set, and a null item is passed through unchanged.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onClick(view, item);
        }
    }
    public static CardCityBaseWeatherBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the root was inflated with this layout's tag.
        if (!"layout/card_city_base_weather_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CardCityBaseWeatherBinding(bindingComponent, view);
    }
}
