/*
 * Builds a Facebook link-share payload from a model's icon, title, description and share URL. It
 * then shows either the Facebook share dialog or the Messenger dialog, depending on the flag given
 * at construction. When the chosen dialog cannot be shown, a short toast tells the user instead.
 */
package com.sydetec.miss.weather.core.share;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.TintContextWrapper;
import android.widget.Toast;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.model.IModel;

public class ShareAction {

    /**
     * Fixed per instance; true sends share() to Messenger, false to the Facebook share dialog.
     */
    private boolean useMessenger;
    private final IModel model;

    public ShareAction(final IModel model, boolean useMessenger) {
        this.model = model;
        this.useMessenger = useMessenger;
    }

    public void share(final Context context) {
        // AppCompat views may pass a TintContextWrapper, and unwrapping it recovers the Activity
        // that the dialogs need. The casts below throw ClassCastException if the base context is
        // not an Activity.
        Context baseContext =
                context instanceof TintContextWrapper ? ((TintContextWrapper) context).getBaseContext() : context;

        ShareLinkContent content =
                new ShareLinkContent.Builder().setImageUrl(Uri.parse(ShareHelper.getIconUrl(model)))
                        .setContentTitle(ShareHelper.getTitle(model))
                        .setContentDescription(ShareHelper.getDescription(model))
                        .setContentUrl(Uri.parse(ShareHelper.getShareUrl(model)))
                        .build();

        if (useMessenger)
            shareViaMessenger((Activity) baseContext, content);
        else
            shareViaFacebook((Activity) baseContext, content);
    }

    private void shareViaFacebook(Activity activity, ShareLinkContent content) {
        // Shows the fallback toast whenever the SDK reports that this dialog cannot present link
        // content.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareDialog shareDialog = new ShareDialog(activity);
            shareDialog.show(content);
        } else {
            Toast.makeText(activity, R.string.toast_no_facebook, Toast.LENGTH_SHORT).show();
        }
    }

    private void shareViaMessenger(Activity activity, ShareLinkContent content) {
        if (MessageDialog.canShow(ShareLinkContent.class)) {
            MessageDialog messengerDialog = new MessageDialog(activity);
            messengerDialog.show(content);
        } else {
            Toast.makeText(activity, R.string.toast_no_messenger, Toast.LENGTH_SHORT).show();
        }
    }
}
