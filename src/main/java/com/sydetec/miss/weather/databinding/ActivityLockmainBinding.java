/*
 * Connects the lock-screen view tree to a WeatherViewModel and a CardActionHandler through dirty
 * bits. Setters and change callbacks OR bits into dirtyFlags and request a rebind.
 * executeBindings() later copies the flags, zeroes them, and pushes only the values whose bits
 * were set. Weather strings and the icon image are read from the model when bit 0x4 or 0x10 is
 * set. The model's ad view model goes to the included ad card binding and is observed under local
 * field 0, and clicks on four views come back through _internalCallbackOnClick. After
 * construction, each read or write of dirtyFlags happens under a lock on this instance.
 */
package com.sydetec.miss.weather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.model2.CardActionHandler;
import com.sydetec.miss.weather.core.model2.NativeAdViewModel;
import com.sydetec.miss.weather.core.model2.WeatherViewModel;
import com.sydetec.suandroidbase.image.view.SUImageView;

/**
 * Binds the lock-screen layout: weather text and the weather image come from a WeatherViewModel,
 * clicks go to a CardActionHandler, and the included ad card gets the model's ad view model.
 */
public class ActivityLockmainBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * There are fourteen view slots. Slot 1, the content layout, includes card_ad_lock_lifely, and
     * that included layout's binding lands in slot 11.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(14);
    /**
     * Views that have an id but no expression get fixed slots here (12 and 13), so the constructor
     * can take them from the mapped array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(1, new String[]{"card_ad_lock_lifely"}, new int[]{11}, new int[]{R.layout.card_ad_lock_lifely});
        sViewsWithIds.put(R.id.image_background, 12);
        sViewsWithIds.put(R.id.weatherly_icon, 13);
    }

    // views
    public final CardAdLockLifelyBinding cardAdLockLifely;
    /**
     * Public views are exposed for callers; the private ones are only written by
     * executeBindings().
     */
    public final FrameLayout imageBackground;
    public final ImageView refreshButton;
    public final TextView dateText;
    public final TextView timeText;
    private final LinearLayout contentLayout;
    private final TextView temperatureText;
    private final TextView cityNameText;
    private final ImageView iconView;
    private final ImageView retryButton;
    private final SUImageView weatherImage;
    private final TextView conditionText;
    public final com.sydetec.miss.weather.core.view.SwipeBackLayout rootLayout;
    public final ImageView weatherIcon;
    // variables
    private CardActionHandler handler;
    /**
     * executeBindings() reads this once per pass. When it is null, every weather text and the
     * image are bound to null and the ad card gets a null item.
     */
    private WeatherViewModel weatherViewModel;
    // listeners
    private final android.view.View.OnClickListener retryClickListener;
    /**
     * Each of the four listeners is created once in the constructor and is only attached when bit
     * 0x10 is set.
     */
    private final android.view.View.OnClickListener iconClickListener;
    private final android.view.View.OnClickListener cityNameClickListener;
    private final android.view.View.OnClickListener refreshClickListener;
    // runtime
    private long dirtyFlags = -1L;

    /**
     * The 3 passed to super is the number of observable slots. Those are local field ids 0 to 2,
     * which onFieldChange switches on.
     */
    public ActivityLockmainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        // mapBindings fills one array entry per slot index. Each cast below depends on the layout
        // putting that view type at that index; a mismatch throws ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.cardAdLockLifely = (CardAdLockLifelyBinding) bindings[11];
        // This binding becomes the container of the included card's binding, so the card is
        // rebound together with this one.
        setContainedBinding(this.cardAdLockLifely);
        this.imageBackground = (FrameLayout) bindings[12];
        this.refreshButton = (ImageView) bindings[2];
        // setTag(null) removes the marker tag that mapBindings used to find each bound view.
        // imageBackground and weatherIcon are found by id and keep their tags.
        this.refreshButton.setTag(null);
        this.dateText = (TextView) bindings[7];
        this.dateText.setTag(null);
        this.timeText = (TextView) bindings[5];
        this.timeText.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.temperatureText = (TextView) bindings[10];
        this.temperatureText.setTag(null);
        this.cityNameText = (TextView) bindings[3];
        this.cityNameText.setTag(null);
        this.iconView = (ImageView) bindings[4];
        this.iconView.setTag(null);
        this.retryButton = (ImageView) bindings[6];
        this.retryButton.setTag(null);
        this.weatherImage = (SUImageView) bindings[8];
        this.weatherImage.setTag(null);
        this.conditionText = (TextView) bindings[9];
        this.conditionText.setTag(null);
        this.rootLayout = (com.sydetec.miss.weather.core.view.SwipeBackLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.weatherIcon = (ImageView) bindings[13];
        // Stores this binding on the root view so that a lookup of the binding from that view
        // returns this object.
        setRootTag(root);
        // listeners
        this.retryClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.iconClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.cityNameClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.refreshClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Runs last, after every view field is set, because the first pass (0x10) touches all of
        // them.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x10 is part of every mask executeBindings() checks, so other
            // pending bits would add nothing.
            dirtyFlags = 0x10L;
        }
        // The included card is invalidated as well; its bindings then run at the end of this
        // binding's executeBindings() through executeBindingsOn().
        cardAdLockLifely.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true while any bit is pending here or in the included card. For example,
            // dirtyFlags of 0x8 after a lone setHandler call still returns true.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (cardAdLockLifely.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches layout variables by id: BR.handler goes to setHandler and BR.item to
        // setWeatherViewModel, and any other id returns false. A value of the wrong type throws
        // ClassCastException.
        switch (variableId) {
            case com.sydetec.miss.weather.BR.handler:
                setHandler((CardActionHandler) variable);
                return true;
            case com.sydetec.miss.weather.BR.item:
                setWeatherViewModel((WeatherViewModel) variable);
                return true;
        }
        return false;
    }

    /**
     * Bit 0x8 is not in any mask executeBindings() checks. The click paths read handler at click time, so a new
     * handler takes effect without a rebind.
     */
    public void setHandler(CardActionHandler Handler) {
        this.handler = Handler;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.sydetec.miss.weather.BR.handler);
        super.requestRebind();
    }

    public void setWeatherViewModel(WeatherViewModel WeatherViewModel) {
        // Local field id 2 is the one onFieldChange routes to onChangeWeatherViewModel.
        updateRegistration(2, WeatherViewModel);
        this.weatherViewModel = WeatherViewModel;
        synchronized (this) {
            // 0x4 is in both the 0x14 and 0x15 masks. So the next pass rereads every weather value
            // and also the ad view model.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.sydetec.miss.weather.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids come from updateRegistration calls: 2 in setWeatherViewModel and 0 in
        // executeBindings() for the ad view model. Returning true makes the base class schedule a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeNativeAd((NativeAdViewModel) object, fieldId);
            case 1:
                return onChangeCardAdLockLifely((CardAdLockLifelyBinding) object, fieldId);
            case 2:
                return onChangeWeatherViewModel((WeatherViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNativeAd(NativeAdViewModel NativeAd, int fieldId) {
        // Only fieldId 0, the whole-object change (BR._all), counts. A change to any single named
        // property returns false and sets no bit.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeCardAdLockLifely(CardAdLockLifelyBinding CardAdLockLifely, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Bit 0x2 is not in any mask executeBindings() checks. It only keeps
                    // hasPendingBindings() true until the next pass clears it.
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeWeatherViewModel(WeatherViewModel WeatherViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A bit set by another thread during
        // the pass is therefore kept for the next pass rather than wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String weatherViewModelCityName = null;
        CardActionHandler Handler = this.handler;
        String weatherViewModelTemperature = null;
        NativeAdViewModel nativeAdViewModel = null;
        String weatherViewModelCurrentTime = null;
        com.sydetec.suandroidbase.model.Image image = null;
        String weatherViewModelCurrentDate = null;
        String weatherViewModelCurrentWeather = null;
        WeatherViewModel weatherViewModel = this.weatherViewModel;


        // 0x15 combines 0x1 (ad model changed), 0x4 (weather model set or changed) and 0x10 (full
        // invalidation). For example, setWeatherViewModel alone gives 0x4, which passes this test
        // and the 0x14 test below it.
        if ((dirtyFlags & 0x15L) != 0) {


            if ((dirtyFlags & 0x14L) != 0) {

                if (weatherViewModel != null) {
                    // read weatherViewModel.cityName
                    weatherViewModelCityName = weatherViewModel.getCityName();
                    // read weatherViewModel.temperature
                    weatherViewModelTemperature = weatherViewModel.getTemperature();
                    // read weatherViewModel.currentDate
                    weatherViewModelCurrentDate = weatherViewModel.getCurrentDate();
                    // read weatherViewModel.icon
                    image = weatherViewModel.getIcon();
                    // read weatherViewModel.currentWeather
                    weatherViewModelCurrentWeather = weatherViewModel.getCurrentWeather();
                    // read weatherViewModel.currentTime
                    weatherViewModelCurrentTime = weatherViewModel.getCurrentTime();
                }
            }

            // The ad view model is read outside the 0x14 test, so a change of the ad model alone
            // (0x1) still refreshes the card's item.
            if (weatherViewModel != null) {
                // read weatherViewModel.adViewModel
                nativeAdViewModel = weatherViewModel.getAdViewModel();
            }
            // Moves the local field 0 observer onto the current ad view model, or drops it when
            // that is null. Later whole-object changes of the ad model then set bit 0x1.
            updateRegistration(0, nativeAdViewModel);


        }
        // batch finished
        if ((dirtyFlags & 0x15L) != 0) {

            // With a null weather model, the card's item is set to null.
            this.cardAdLockLifely.setItem(nativeAdViewModel);
        }
        // Only a full invalidation attaches the listeners. They are final, so later passes can
        // skip this step.
        if ((dirtyFlags & 0x10L) != 0) {

            this.refreshButton.setOnClickListener(this.refreshClickListener);
            this.cityNameText.setOnClickListener(this.cityNameClickListener);
            this.iconView.setOnClickListener(this.iconClickListener);
            this.retryButton.setOnClickListener(this.retryClickListener);
        }
        // With a null weather model, every text is set to null and loadImageWithDefault receives a
        // null image.
        if ((dirtyFlags & 0x14L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, weatherViewModelCurrentDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, weatherViewModelCurrentTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.temperatureText, weatherViewModelTemperature);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cityNameText, weatherViewModelCityName);
            com.sydetec.miss.weather.core.image.ImageLoader.loadImageWithDefault(this.weatherImage, image);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.conditionText, weatherViewModelCurrentWeather);
        }
        // Runs the included card's pending bindings inside this same pass.
        executeBindingsOn(this.cardAdLockLifely);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Every case reads handler at click time and does nothing when it is null, so a handler
        // set after binding works immediately. Source 4 (retry button) calls onRetry(); sources 1
        // to 3 pass the clicked view to onRefresh().
        switch (sourceId) {
            case 4: {
                // handler != null
                boolean HandlerJavaLangObjectNull = false;


                HandlerJavaLangObjectNull = (handler) != (null);
                if (HandlerJavaLangObjectNull) {

                    handler.onRetry();
                }
                break;
            }
            case 3: {
                // handler != null
                boolean HandlerJavaLangObjectNull = false;


                HandlerJavaLangObjectNull = (handler) != (null);
                if (HandlerJavaLangObjectNull) {

                    handler.onRefresh(callbackArg_0);
                }
                break;
            }
            case 2: {
                // handler != null
                boolean HandlerJavaLangObjectNull = false;


                HandlerJavaLangObjectNull = (handler) != (null);
                if (HandlerJavaLangObjectNull) {

                    handler.onRefresh(callbackArg_0);
                }
                break;
            }
            case 1: {
                // handler != null
                boolean HandlerJavaLangObjectNull = false;


                HandlerJavaLangObjectNull = (handler) != (null);
                if (HandlerJavaLangObjectNull) {

                    handler.onRefresh(callbackArg_0);
                }
                break;
            }
        }
    }

    public static ActivityLockmainBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals this layout's marker string. Any other tag, null
        // included, throws before a binding is built.
        if (!"layout/activity_lockmain_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLockmainBinding(bindingComponent, view);
    }
}
