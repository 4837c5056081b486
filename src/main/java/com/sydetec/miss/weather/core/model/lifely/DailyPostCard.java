/*
 * Model for one card: a FeedType tag, a date, and one slot for each content kind.
 */
package com.sydetec.miss.weather.core.model.lifely;

import com.sydetec.miss.weather.core.model.IModel;

public class DailyPostCard extends IModel {
    public FeedType type;
    public long date;

    public Video video;
    public Edition edition;
    public NoVideo noVideo;
    public WebUrl webUrl;
}
