/*
 * Shows a pressure unit picker. The constructor inflates the layout, widens the window and checks
 * the radio button that matches the stored setting, then tints both buttons. The caller wires the
 * confirm and cancel buttons through the chainable setters. applySelectedUnit stores the checked
 * choice and posts a SettingsChangedEvent on the RxBus.
 */
package com.sydetec.miss.weather.core.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.event.SettingsChangedEvent;
import com.sydetec.miss.weather.databinding.DialogPressureUnitBinding;

/**
 * Lets the user pick hPa or inHg. On open it checks the radio button that matches the stored
 * unit.
 */
public class PressureUnitDialog extends BaseDialog {
    private DialogPressureUnitBinding binding;

    public PressureUnitDialog(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_pressure_unit, null, false);
        setContentView(binding.getRoot());
        // Replaces the window width with the share of the screen width given by BaseDialog.
        getWindow().getAttributes().width = getDialogWidth();

        // The stored unit is the localized label itself, as for the temperature unit.
        String pressureUnit = AppSettings.getPressureUnit();
        if (TextUtils.equals(pressureUnit, context.getString(R.string.settings_pressure_unit_inhg))) {
            binding.radioButtonInhg.setChecked(true);
        } else if (TextUtils.equals(pressureUnit, context.getString(R.string.settings_pressure_unit_hpa))) {
            binding.radioButtonHpa.setChecked(true);
        }

        ColorStateList color = getTintColor();
        binding.radioButtonHpa.setSupportButtonTintList(color);
        binding.radioButtonInhg.setSupportButtonTintList(color);
    }

    /**
     * Returns this so the calls can chain with the cancel setter.
     */
    public PressureUnitDialog setOnConfirmClickListener(View.OnClickListener listener) {
        binding.positiveButton.setOnClickListener(listener);
        return this;
    }

    public PressureUnitDialog setOnCancelClickListener(View.OnClickListener listener) {
        binding.negativeButton.setOnClickListener(listener);
        return this;
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    /**
     * With nothing checked, neither case matches and the stored unit is left unchanged, but the
     * event is still posted.
     */
    public void applySelectedUnit() {
        switch (binding.radioGroup.getCheckedRadioButtonId()) {
            case R.id.radio_button_inhg:
                AppSettings.setPressureUnit(context.getString(R.string.settings_pressure_unit_inhg));
                break;
            case R.id.radio_button_hpa:
                AppSettings.setPressureUnit(context.getString(R.string.settings_pressure_unit_hpa));
                break;
        }

        RxBus.get().post(new SettingsChangedEvent());
    }
}
