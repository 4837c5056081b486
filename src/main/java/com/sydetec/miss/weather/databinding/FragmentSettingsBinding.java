/*
 * Drives the settings screen from a SettingsViewModel and sends its clicks to a
 * SettingsContract.Presenter. setSettings observes the model and sets bit 0x1, and executeBindings
 * then sets the three switches and the two unit texts from it. The four click listeners are built
 * once in the constructor, each with its own source id, and are attached to their views only on a
 * full rebind. A click comes back through _internalCallbackOnClick, which uses whatever presenter
 * is set at that moment and calls the matching method.
 */
package com.sydetec.miss.weather.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetec.miss.weather.BR;
import com.sydetec.miss.weather.core.model2.SettingsViewModel;
import com.sydetec.miss.weather.core.ui.contract.SettingsContract;

/**
 * Binds the settings screen: the three switches and the two unit texts come from the settings
 * model, and the unit rows, About and Feedback go to the presenter. Dirty bits: 0x1 settings,
 * 0x2 presenter, 0x4 full rebind.
 */
public class FragmentSettingsBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all ten views are found by their layout tags, from the root at slot 0 to the
     * feedback text at slot 9.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final SwitchCompat metricTemperatureSwitch;
    public final SwitchCompat notifySwitch;
    public final SwitchCompat weatherBallSwitch;
    private final LinearLayout rootLayout;
    private final LinearLayout temperatureUnitLayout;
    private final TextView temperatureUnitText;
    private final LinearLayout pressureUnitLayout;
    private final TextView pressureUnitText;
    private final TextView aboutText;
    private final TextView feedbackText;
    // variables
    private SettingsViewModel settings;
    private SettingsContract.Presenter presenter;
    // listeners
    private final View.OnClickListener temperatureUnitClickListener;
    private final View.OnClickListener pressureUnitClickListener;
    private final View.OnClickListener aboutClickListener;
    private final View.OnClickListener feedbackClickListener;
    // runtime
    private long dirtyFlags = -1L;

    public FragmentSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // One observer slot, taken by the settings model at index 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.notifySwitch = (SwitchCompat) bindings[1];
        this.notifySwitch.setTag(null);
        this.weatherBallSwitch = (SwitchCompat) bindings[2];
        this.weatherBallSwitch.setTag(null);
        this.metricTemperatureSwitch = (SwitchCompat) bindings[3];
        this.metricTemperatureSwitch.setTag(null);
        this.temperatureUnitLayout = (LinearLayout) bindings[4];
        this.temperatureUnitLayout.setTag(null);
        this.temperatureUnitText = (TextView) bindings[5];
        this.temperatureUnitText.setTag(null);
        this.pressureUnitLayout = (LinearLayout) bindings[6];
        this.pressureUnitLayout.setTag(null);
        this.pressureUnitText = (TextView) bindings[7];
        this.pressureUnitText.setTag(null);
        this.aboutText = (TextView) bindings[8];
        this.aboutText.setTag(null);
        this.feedbackText = (TextView) bindings[9];
        this.feedbackText.setTag(null);
        setRootTag(root);
        // listeners
        this.temperatureUnitClickListener = new OnClickListener(this, 1);
        this.pressureUnitClickListener = new OnClickListener(this, 2);
        this.aboutClickListener = new OnClickListener(this, 3);
        this.feedbackClickListener = new OnClickListener(this, 4);
        // The bit 0x4 it sets is what makes the first pass attach the four listeners built above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.item:
                // A value of the wrong type makes the cast throw; ids other than BR.item and
                // BR.handler return false.
                setSettings((SettingsViewModel) variable);
                return true;
            case BR.handler:
                setPresenter((SettingsContract.Presenter) variable);
                return true;
        }
        return false;
    }

    public void setSettings(SettingsViewModel Settings) {
        // Observer slot 0 moves to the new model, so its change notices reach onChangeSettings.
        updateRegistration(0, Settings);
        this.settings = Settings;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * Bit 0x2 drives no view. The presenter takes effect because it is read at click time.
     */
    public void setPresenter(SettingsContract.Presenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSettings((SettingsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSettings(SettingsViewModel Settings, int fieldId) {
        switch (fieldId) {
            // Only field id 0 counts; a notice naming one property leaves the switches and texts
            // unchanged.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The bits are copied and cleared under one lock, so a change made during this pass
            // sets its bit again for the next one.
            this.dirtyFlags = 0;
        }
        boolean settingsNotificationEnabled = false;
        boolean settingsWeatherBallEnabled = false;
        boolean settingsMetricTemperature = false;
        String settingsTemperatureUnit = null;
        String settingsPressureUnit = null;
        SettingsViewModel settings = this.settings;

        // Example: setSettings alone leaves 0x1, so 0x1 & 0x5 = 1 refreshes the switches and
        // texts, while 0x1 & 0x4 = 0 skips the listeners; setPresenter alone leaves 0x2, which
        // matches neither mask, so no view is touched.
        if ((dirtyFlags & 0x5L) != 0) {
            // With no model, all three switches are set unchecked and both unit texts get null.
            if (settings != null) {
                settingsNotificationEnabled = settings.isNotificationEnabled();
                settingsWeatherBallEnabled = settings.isWeatherBallEnabled();
                settingsMetricTemperature = settings.isMetricTemperature();
                settingsTemperatureUnit = settings.getTemperatureUnit();
                settingsPressureUnit = settings.getPressureUnit();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.notifySwitch, settingsNotificationEnabled);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.weatherBallSwitch, settingsWeatherBallEnabled);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.metricTemperatureSwitch, settingsMetricTemperature);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.temperatureUnitText, settingsTemperatureUnit);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pressureUnitText, settingsPressureUnit);
        }
        // The listeners never change after the constructor and look up the presenter themselves,
        // so attaching them once per full rebind is enough.
        if ((dirtyFlags & 0x4L) != 0) {
            this.temperatureUnitLayout.setOnClickListener(this.temperatureUnitClickListener);
            this.pressureUnitLayout.setOnClickListener(this.pressureUnitClickListener);
            this.aboutText.setOnClickListener(this.aboutClickListener);
            this.feedbackText.setOnClickListener(this.feedbackClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Read once into a local, so the null check and the call use the same presenter; a click
        // that comes before any presenter is set does nothing.
        SettingsContract.Presenter presenter = this.presenter;
        if (presenter == null) {
            return;
        }
        // The two unit rows pass the clicked view on to the presenter, while About and Feedback
        // take no argument; any other source id does nothing.
        switch (sourceId) {
            case 1:
                presenter.showTemperatureUnitDialog(callbackArg_0);
                break;
            case 2:
                presenter.showPressureUnitDialog(callbackArg_0);
                break;
            case 3:
                presenter.openAbout();
                break;
            case 4:
                presenter.openFeedback();
                break;
        }
    }

    public static FragmentSettingsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout string is accepted; any other tag throws with that
        // tag in the message.
        if (!"layout/fragment_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingsBinding(bindingComponent, view);
    }
}
