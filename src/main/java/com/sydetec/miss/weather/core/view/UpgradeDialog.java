/*
 * Builds an upgrade prompt in its own dialog style, with a settable title, message and two
 * buttons. Each setter writes straight into the bound views and returns the dialog, so calls can
 * be chained. The Upgrade and Later buttons run only the listener attached to them, and attaching
 * a new one replaces the earlier one.
 */
package com.sydetec.miss.weather.core.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.databinding.DialogUpgradeBinding;

public class UpgradeDialog extends BaseDialog {
    private DialogUpgradeBinding binding;

    public UpgradeDialog(Context context) {
        super(context, R.style.upgradeDialog);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_upgrade, null, false);
        setContentView(binding.getRoot());
        getWindow().getAttributes().width = getDialogWidth();
    }

    /**
     * The text setters change views that are already inflated, so they work both before and after
     * the dialog is shown.
     */
    public UpgradeDialog setTitle(String title){
        binding.title.setText(title);
        return this;
    }

    public UpgradeDialog setMessage(String message){
        binding.message.setText(message);
        return this;
    }

    public UpgradeDialog setOnConfirmClickListener(View.OnClickListener listener) {
        binding.buttonUpgrade.setOnClickListener(listener);
        return this;
    }

    public UpgradeDialog setOnCancelClickListener(View.OnClickListener listener) {
        binding.buttonLater.setOnClickListener(listener);
        return this;
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

}
