package com.sydetec.miss.weather;

import com.sydetec.miss.weather.core.model.IModel;

public class ShareLinks {

    /**
     * Every share is of the app itself, so the link is its store page.
     */
    public static String shareUrl(IModel model) {
        return "https://play.google.com/store/apps/details?id=" + MissWeatherApplication.getInstance().getPackageName();
    }
}
