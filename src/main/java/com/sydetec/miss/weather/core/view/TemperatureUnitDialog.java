/*
 * Shows a two-option dialog for choosing the temperature unit, preselects the stored unit, and
 * writes the choice back to AppSettings. The constructor inflates the layout, sizes the window and
 * checks the radio button whose string matches the stored value. Callers attach confirm and cancel
 * handlers through the chainable setters. applySelectedUnit then saves the checked option and
 * posts a TemperatureUnitChangedEvent on the RxBus so subscribers can refresh.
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
import com.sydetec.miss.weather.core.event.TemperatureUnitChangedEvent;
import com.sydetec.miss.weather.databinding.DialogTemperatureUnitBinding;

public class TemperatureUnitDialog extends BaseDialog {
    private DialogTemperatureUnitBinding binding;

    public TemperatureUnitDialog(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_temperature_unit, null, false);
        setContentView(binding.getRoot());
        getWindow().getAttributes().width = getDialogWidth();

        // The stored value is compared with the same string resources that applySelectedUnit
        // writes; a value equal to neither leaves both buttons unchecked.
        String tempUnit = AppSettings.getTemperatureUnit();
        if (TextUtils.equals(tempUnit, context.getString(R.string.settings_temperature_unit_f))) {
            binding.radioButtonF.setChecked(true);
        } else if (TextUtils.equals(tempUnit, context.getString(R.string.settings_temperature_unit_c))) {
            binding.radioButtonC.setChecked(true);
        }

        ColorStateList color = getTintColor();
        binding.radioButtonC.setSupportButtonTintList(color);
        binding.radioButtonF.setSupportButtonTintList(color);
    }

    public TemperatureUnitDialog setOnConfirmClickListener(View.OnClickListener listener) {
        binding.positiveButton.setOnClickListener(listener);
        return this;
    }

    public TemperatureUnitDialog setOnCancelClickListener(View.OnClickListener listener) {
        binding.negativeButton.setOnClickListener(listener);
        return this;
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    /**
     * Marks the unit as chosen even when no button is checked. In that case
     * getCheckedRadioButtonId returns -1, neither case matches and the stored unit stays as it
     * was, but the event is still posted.
     */
    public void applySelectedUnit() {
        AppSettings.setTemperatureUnitSelected(true);

        switch (binding.radioGroup.getCheckedRadioButtonId()) {
            case R.id.radio_button_f:
                AppSettings.setTemperatureUnit(context.getString(R.string.settings_temperature_unit_f));
                break;
            case R.id.radio_button_c:
                AppSettings.setTemperatureUnit(context.getString(R.string.settings_temperature_unit_c));
                break;
        }

        RxBus.get().post(new TemperatureUnitChangedEvent());
    }
}
