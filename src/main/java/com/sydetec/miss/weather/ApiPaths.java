/*
 * Builds server URLs by appending relative paths to one base URL read from resources.
 */
package com.sydetec.miss.weather;

import com.sydetec.miss.weather.core.model.RelatedType;
import com.sydetec.miss.weather.core.model.lifely.Edition;
import com.sydetec.miss.weather.core.model.lifely.NoVideo;
import com.sydetec.miss.weather.core.model.lifely.Video;
import com.sydetec.miss.weather.core.model.lifely.WebUrl;

import java.util.Locale;

/**
 * Addresses on the app's server; the base URL is the api_base_url string resource.
 */
public class ApiPaths {
    /**
     * Read during class initialization, so this class must not be loaded before
     * MissWeatherApplication.onCreate has set its instance; otherwise getInstance() is null and
     * initialization fails.
     */
    public static final String BASE_URL = MissWeatherApplication.getInstance().getString(R.string.api_base_url);

    public static final String DAILY_POSTS_URL = buildUrl("lifely/daily_posts");
    public static final String FEED_CARDS_URL = buildUrl("lifely/feed");
    public static final String FEEDBACK_PATH = "web/feedback";

    public static String buildUrl(String path) {
        return BASE_URL + path;
    }

    public static String videoUrl(Video video) {
        return materialUrl(RelatedType.VIDEO, video.shareId);
    }

    public static String editionUrl(Edition edition) {
        return materialUrl(RelatedType.EDITION, edition.shareId);
    }

    public static String noVideoUrl(NoVideo noVideo) {
        return materialUrl(RelatedType.NO_VIDEO, noVideo.shareId);
    }

    public static String webPageUrl(WebUrl webUrl) {
        return materialUrl(RelatedType.WEB_URL, webUrl.shareId);
    }

    public static String materialUrl(RelatedType type, String shareId) {
        // The path segment is the enum constant's name lowercased with Locale.US, so results do
        // not shift with the device locale; RelatedType.NO_VIDEO with share id "abc" gives
        // BASE_URL + "web/no_video/abc".
        return buildUrl("web/" + type.name().toLowerCase(Locale.US) + "/" + shareId);
    }
}
