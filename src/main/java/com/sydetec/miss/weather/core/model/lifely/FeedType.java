/*
 * Five constants tagging a card's kind; FeedCard and DailyPostCard each hold one as their type.
 */
package com.sydetec.miss.weather.core.model.lifely;

public enum FeedType {
    VIDEO,
    EDITION,
    NO_VIDEO,
    WEB_URL,
    DAILYPOST
}
