/*
 * Shows and returns an untitled, indeterminate, non-cancelable progress dialog with the purchase
 * message; the caller must dismiss it.
 */
package com.sydetec.miss.weather.core.view.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.sydetec.miss.weather.R;

public class PurchaseProgressDialog {
    public static ProgressDialog show(Context context) {
        return ProgressDialog.show(context, null, context.getString(R.string.dialog_purchase), true, false);
    }
}
