/*
 * Dispatches a share request by numeric type to the system share sheet, Facebook, Messenger or the
 * clipboard. It also supplies the fields those paths read from a model. Title, description, icon
 * and text come only from MissWeatherShareModel and are null for any other model. The share URL
 * comes from ShareLinks for every model.
 */
package com.sydetec.miss.weather.core.share;

import android.content.Context;

import com.sydetec.miss.weather.MissWeatherApplication;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.ShareLinks;
import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.model.MissWeatherShareModel;
import com.sydetec.miss.weather.core.utils.ClipboardHelper;
import com.sydetec.suandroidbase.utils.ShareUtils;

public class ShareHelper {

    public static void shareByType(Context context, IModel model, int shareType) {
        // Codes 1 to 4 map to system share, Facebook, Messenger and copy link; any other value
        // does nothing.
        switch (shareType) {
            case 1:
                shareSystem(context, model);
                break;
            case 2:
                shareFacebook(context, model);
                break;
            case 3:
                shareMessenger(context, model);
                break;
            case 4:
                copyLink(context, model);
                break;
        }
    }

    // ---------------------- Share types actions ---------------------- //

    private static void shareFacebook(Context context, IModel model) {
        // Builds a new ShareAction per call; false selects the Facebook dialog.
        ShareAction shareAction = new ShareAction(model, false);
        shareAction.share(context);
    }

    private static void shareMessenger(Context context, IModel model) {
        ShareAction shareAction = new ShareAction(model, true);
        shareAction.share(context);
    }

    private static void shareSystem(Context context, IModel model) {
        // Hands the share URL and the app-name text to the library's plain-text share.
        ShareUtils.shareText(context, getShareUrl(model), getShareText(model));
    }

    private static void copyLink(Context context, IModel model) {
        ClipboardHelper.copyText(context, getShareUrl(model));
    }

    // ---------------------- Getters ---------------------- //

    public static String getTitle(IModel model) {
        String title = null;
        if (model instanceof MissWeatherShareModel) {
            title = ((MissWeatherShareModel) model).title;
        }
        return title;
    }

    public static String getDescription(IModel model) {
        String description = null;
        if (model instanceof MissWeatherShareModel) {
            description = ((MissWeatherShareModel) model).description;
        }

        return description;
    }

    public static String getIconUrl(IModel model) {
        String iconUrl = null;
        if (model instanceof MissWeatherShareModel) {
            iconUrl = ((MissWeatherShareModel) model).iconUrl;
        }
        return iconUrl;
    }

    public static String getShareUrl(IModel model) {
       // Unlike the other getters, this one does not filter by model type.
       return ShareLinks.shareUrl(model);
    }

    public static String getShareText(IModel model) {
        String shareText = null;
        if (model instanceof MissWeatherShareModel) {
            Context context = MissWeatherApplication.getContext();
            // Fills the share_miss_weather string with the app name, read through the application
            // context so no caller context is needed.
            shareText = context.getString(R.string.share_miss_weather, context.getString(R.string.app_name));
        }
        return shareText;
    }
}
