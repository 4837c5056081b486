/*
 * Shows the subscription plans. The constructor sizes the window, tints both plan radio buttons
 * and pre-checks monthly. The caller can change the title and attach confirm and cancel listeners,
 * then run purchase or restore. purchase sends the checked plan's product id to
 * BillingStub.purchase, and restore calls BillingStub.restore. Both show a progress dialog around
 * the billing call and end with a success or failure toast.
 */
package com.sydetec.miss.weather.core.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.view.util.PurchaseProgressDialog;
import com.sydetec.miss.weather.databinding.DialogRemoveAdsBinding;
import com.sydetec.miss.weather.stub.BillingStub;

/**
 * Offers the monthly or yearly "remove ads" subscription; the same dialog restores a purchase.
 */
public class RemoveAdDialog extends BaseDialog {
    /**
     * Product ids passed to BillingStub.purchase for the two plans.
     */
    private static final String SKU_MONTHLY = "remove_ads_monthly";
    private static final String SKU_YEARLY = "remove_ads_yearly";

    private DialogRemoveAdsBinding binding;

    public RemoveAdDialog(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_remove_ads, null, false);
        setContentView(binding.getRoot());
        getWindow().getAttributes().width = getDialogWidth();

        // Monthly starts checked. purchase also falls back to monthly for any checked id other
        // than yearly, including none.
        binding.radioButtonMonthly.setChecked(true);
        ColorStateList color = getTintColor();
        binding.radioButtonMonthly.setSupportButtonTintList(color);
        binding.radioButtonYearly.setSupportButtonTintList(color);
    }

    /**
     * Lets the same dialog serve buying and restoring under different titles, and returns this for
     * chaining.
     */
    public RemoveAdDialog setTitleRes(@StringRes int titleRes) {
        binding.title.setText(titleRes);
        return this;
    }

    public RemoveAdDialog setOnConfirmClickListener(View.OnClickListener listener) {
        binding.positiveButton.setOnClickListener(listener);
        return this;
    }

    public RemoveAdDialog setOnCancelClickListener(View.OnClickListener listener) {
        binding.negativeButton.setOnClickListener(listener);
        return this;
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    /**
     * Buys the checked plan. The paid flag that AppSettings reads is the billing service's record.
     */
    public void purchase(Context context) {
        String sku = binding.radioGroup.getCheckedRadioButtonId() == R.id.radio_button_yearly ? SKU_YEARLY : SKU_MONTHLY;
        // The progress dialog and the toast use the context argument, not the field set in the
        // constructor.
        ProgressDialog progress = PurchaseProgressDialog.show(context);
        boolean purchased = BillingStub.purchase(context, sku);
        progress.dismiss();
        // The progress dialog is dismissed before the toast, whatever result BillingStub returned.
        Toast.makeText(context, purchased ? R.string.toast_remove_ads_success : R.string.toast_purchase_failed,
                Toast.LENGTH_SHORT).show();
    }

    /**
     * A successful restore shows the same success text as a purchase; a failed restore has its own
     * failure text.
     */
    public void restore(Context context) {
        ProgressDialog progress = PurchaseProgressDialog.show(context);
        boolean restored = BillingStub.restore(context);
        progress.dismiss();
        Toast.makeText(context, restored ? R.string.toast_remove_ads_success : R.string.toast_restore_failed,
                Toast.LENGTH_SHORT).show();
    }
}
