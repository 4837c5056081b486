/*
 * Adapts a daily post card for data binding. The post's type picks which of its parts (video,
 * edition, noVideo or webUrl) supplies the title and image, so that part must be non-null for the
 * given type. A null type gives empty or null values instead of reaching a part. setLifelyPost
 * swaps the card and notifies every bound property.
 */
package com.sydetec.miss.weather.core.model2;

import android.databinding.BaseObservable;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.sydetec.miss.weather.core.model.lifely.DailyPostCard;
import com.sydetec.miss.weather.core.utils.DateUtils;
import com.sydetec.miss.weather.core.utils.DurationFormatter;
import com.sydetec.miss.weather.core.utils.ImageColors;
import com.sydetec.suandroidbase.model.Image;

public class LifelyPostViewModel extends BaseObservable {

    public DailyPostCard lifelyPost;

    public LifelyPostViewModel(DailyPostCard lifelyPost) {
        this.lifelyPost = lifelyPost;
    }

    public void setLifelyPost(DailyPostCard lifelyPost) {
        this.lifelyPost = lifelyPost;
        notifyChange();
    }

    public boolean isFirst() {
        return lifelyPost.isFirst;
    }

    public boolean hasVideo() {
        return lifelyPost.video != null;
    }

    public boolean isEdition() {
        return lifelyPost.edition != null;
    }

    public String getTitle() {
        // For example, an EDITION post reads edition.title, and only the part that matches the
        // type is read; a type outside the four cases gives an empty string.
        if (lifelyPost.type == null) return "";
        switch (lifelyPost.type) {
            case VIDEO:
                return lifelyPost.video.title;
            case EDITION:
                return lifelyPost.edition.title;
            case NO_VIDEO:
                return lifelyPost.noVideo.title;
            case WEB_URL:
                return lifelyPost.webUrl.title;
            default:
                return "";
        }
    }

    public String getDuration() {
        // Only VIDEO posts have a formatted duration; every other type, and a null type, give the
        // literal string "0".
        if (lifelyPost.type == null) return "0";
        switch (lifelyPost.type) {
            case VIDEO:
                return DurationFormatter.formatDuration(lifelyPost.video.duration);
            default:
                return "0";
        }
    }

    /**
     * Formats the device's current time through DateUtils, not a date stored in the post, so the
     * text depends on when the binding reads it.
     */
    public String getCurrentTime() {
        return DateUtils.formatMillisAsMonthDay(System.currentTimeMillis());
    }

    public Image getImage() {
        // Uses the same dispatch as getTitle, except that VIDEO posts take the video thumbnail; a
        // null or unhandled type gives the binding a null image.
        if (lifelyPost.type == null) return null;
        switch (lifelyPost.type) {
            case VIDEO:
                return lifelyPost.video.thumbnail;
            case EDITION:
                return lifelyPost.edition.image;
            case NO_VIDEO:
                return lifelyPost.noVideo.image;
            case WEB_URL:
                return lifelyPost.webUrl.image;
            default:
                break;
        }
        return null;
    }

    /**
     * Uses the same color fallback as the other view models: a null or empty imageColor takes the
     * first entry of ImageColors.colors.
     */
    public Drawable getBackground() {
        return TextUtils.isEmpty(lifelyPost.imageColor)
                ? new ColorDrawable(Color.parseColor(ImageColors.colors[0]))
                : new ColorDrawable(Color.parseColor(lifelyPost.imageColor));
    }

    public DailyPostCard getLifelyPost() {
        return lifelyPost;
    }

    public void onCreate() {

    }

    public void onDestroy() {

    }
}
