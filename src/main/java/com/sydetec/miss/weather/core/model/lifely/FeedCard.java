/*
 * Like DailyPostCard but without a date, and with an extra DailyPost slot that pairs with
 * FeedType.DAILYPOST.
 */
package com.sydetec.miss.weather.core.model.lifely;

import com.sydetec.miss.weather.core.model.IModel;

public class FeedCard extends IModel {
    public FeedType type;

    public Video video;
    public Edition edition;
    public NoVideo noVideo;
    public WebUrl webUrl;

    public DailyPost dailyPost;
}
