/*
 * Builds a vertical list of tappable text rows in code, one row per entry of SHARE_LABELS. Each
 * row uses the card background, the primary text colour and the common padding. Tapping a row
 * dismisses the dialog, then passes the model and that row's share type to
 * ShareHelper.shareByType.
 */
package com.sydetec.miss.weather.core.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.share.ShareHelper;

/**
 * Lists the four ways ShareHelper.shareByType shares a model.
 */
public class ShareDialog extends BaseDialog {
    /**
     * Labels in shareByType order: 1 system share, 2 Facebook, 3 Messenger, 4 copy link.
     */
    private static final int[] SHARE_LABELS = {R.string.share_type_system, R.string.share_type_facebook,
            R.string.share_type_messenger, R.string.share_type_copy_link};

    /**
     * model is final because every row's click listener captures it.
     */
    public ShareDialog(Context context, final IModel model) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(ContextCompat.getColor(context, R.color.card_bg));
        int padding = context.getResources().getDimensionPixelSize(R.dimen.common_padding);
        for (int i = 0; i < SHARE_LABELS.length; i++) {
            // The index is shifted because share types start at 1: the first row sends 1 and the
            // fourth sends 4.
            final int shareType = i + 1;
            TextView item = new TextView(context);
            item.setText(SHARE_LABELS[i]);
            item.setTextColor(ContextCompat.getColor(context, R.color.text_primary));
            // getDimension already returns pixels, so the size is set in PX to avoid scaling it a
            // second time.
            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_body));
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The Activity the dialog was created with: ShareAction needs it.
                    ShareHelper.shareByType(ShareDialog.this.context, model, shareType);
                }
            });
            layout.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setContentView(layout);
        // Set after setContentView, this replaces the window width with the share of the screen
        // width given by BaseDialog.
        getWindow().getAttributes().width = getDialogWidth();
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }
}
