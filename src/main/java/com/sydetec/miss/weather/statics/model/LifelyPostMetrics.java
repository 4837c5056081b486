/*
 * Converts a daily post card into metrics that hold its type name plus the id and title of the
 * sub-object that the type selects.
 */
package com.sydetec.miss.weather.statics.model;

import com.sydetec.miss.weather.core.model.lifely.DailyPostCard;
import com.sydetec.suandroidbase.statics.annotation.MetricsField;
import com.sydetec.suandroidbase.statics.model.IMetrics;

public class LifelyPostMetrics implements IMetrics {
    @MetricsField(index = 6)
    public String type;

    @MetricsField(index = 5)
    public String id;

    @MetricsField(index = 4)
    public String title;

    public static LifelyPostMetrics getLifePostMetrics(DailyPostCard dailyPost) {
        // A null card or a null type yields null instead of a metrics object, so callers must
        // handle null.
        if (dailyPost != null && dailyPost.type != null) {
            LifelyPostMetrics metrics = new LifelyPostMetrics();
            metrics.type = dailyPost.type.name();
            // Only the sub-object that matches the type is read; for example, a VIDEO card takes
            // video.id and video.title. A type not listed here leaves id and title null.
            switch (dailyPost.type) {
                case VIDEO:
                    metrics.id = dailyPost.video.id;
                    metrics.title = dailyPost.video.title;
                    break;
                case NO_VIDEO:
                    metrics.id = dailyPost.noVideo.id;
                    metrics.title = dailyPost.noVideo.title;
                    break;
                case EDITION:
                    metrics.id = dailyPost.edition.id;
                    metrics.title = dailyPost.edition.title;
                    break;
                case WEB_URL:
                    metrics.id = dailyPost.webUrl.id;
                    metrics.title = dailyPost.webUrl.title;
                    break;
            }
            return metrics;
        }

        return null;
    }
}
