/*
 * Posts a notification for one Dress, using a custom layout that shows the current time, a message
 * and the dress image. The constructor picks one of two message strings at random. show fetches
 * the image, then builds from the inherited builder, swaps in the custom view and notifies with
 * the inherited id. Nothing is posted until the image load succeeds.
 */
package com.sydetec.miss.weather.core.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.model.Dress;
import com.sydetec.miss.weather.core.utils.BitmapFileUtils;
import com.sydetec.miss.weather.core.utils.DateUtils;
import com.sydetec.miss.weather.core.utils.DensityUtil;
import com.sydetec.suandroidbase.image.ImageLoadCallback;
import com.sydetec.suandroidbase.image.SUImageLoader;
import com.sydetec.suandroidbase.model.Image;
import com.sydetec.suandroidbase.model.ImageType;

import java.util.Random;
import java.util.TimeZone;

public class DailyDressNotification extends BaseNotification<Dress> {
    private String message;

    public DailyDressNotification(Context context, Dress dress) {
        super(context, dress);

        Random random = new Random();
        // nextInt(2) yields 0 or 1, so each message has an even chance.
        if (random.nextInt(2) == 0) {
            message = context.getString(R.string.notification_daily_message_01);
        } else {
            message = context.getString(R.string.notification_daily_message_02);
        }
    }

    @Override
    public int getIconRes() {
        return R.mipmap.ic_notification;
    }

    @Override
    public String getTitle() {
        // The title is empty; the visible text comes from message, shown in the custom layout.
        return "";
    }

    @Override
    public String getContent() {
        return message;
    }

    public RemoteViews createContentView() {
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.card_notification_alarm);
        // The time is formatted for the device's default time zone at the moment the view is
        // built.
        contentView.setTextViewText(R.id.time, DateUtils.formatTime(TimeZone.getDefault().getID(), System.currentTimeMillis()));
        contentView.setTextViewText(R.id.message, message);
        return contentView;
    }

    // Loads the dress image and posts the notification once it is available.
    public void show() {
        // Runs only when AppSettings.isDebug() is true and the dress has an image; in every other
        // case the method returns without posting or reporting.
        if (AppSettings.isDebug() && data != null && data.image != null) {
            String url;
            if (data.image.type == ImageType.QINIU) {
                // For this image type, DensityUtil converts the 66 by 52 dp size to pixels and
                // BitmapFileUtils builds a sized URL from it.
                url = BitmapFileUtils.toSizedUrl(data.image.url, DensityUtil.dpToPx(context, 66.0F), DensityUtil.dpToPx(context, 52.0F));
            } else {
                url = data.image.url;
            }
            SUImageLoader.load(context, new Image(url), new ImageLoadCallback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    // The notification is built inside the callback, so it is created only after
                    // the bitmap exists; the custom view replaces the standard content.
                    Notification notification = builder.build();
                    RemoteViews contentView = createContentView();
                    contentView.setImageViewBitmap(R.id.image_view, bitmap);
                    notification.contentView = contentView;
                    // headsUpContentView only exists from Lollipop on, so older versions get only
                    // contentView.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        notification.headsUpContentView = contentView;
                    }
                    notificationManager.notify(notificationId, notification);
                    reportSent();
                }

                @Override
                public void onFailed(Throwable error) {
                    // On failure no notification is posted; only the error is logged.
                    reportError();
                }
            });
        }
    }
}
