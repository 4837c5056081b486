/*
 * Holds the string constants that name analytics screens, actions, labels and categories, and
 * pushes a snapshot of user settings to the statistics handlers. updateUserMetrics reads the saved
 * city list and two AppSettings switches and packs them into one UserMetrics. It then hands the
 * same one-element list to each handler in the inherited HANDLERS collection.
 */
package com.sydetec.miss.weather.statics;

import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.core.manager.CityStore;
import com.sydetec.miss.weather.core.model.City;
import com.sydetec.miss.weather.statics.model.UserMetrics;
import com.sydetec.suandroidbase.statics.BaseStatics;
import com.sydetec.suandroidbase.statics.StaticsHandler;
import com.sydetec.suandroidbase.statics.model.IMetrics;

import java.util.ArrayList;
import java.util.List;

public class MissWeatherStatics extends BaseStatics {

    /**
     * Screen names use spaces between words, while ACTION, LABEL and CATEGORY mix spaces, hyphens
     * and underscores, so each value has to be copied exactly as written.
     */
    public static class SCREEN_NAME {
        public static final String HOME = "home";
        public static final String ADD_CITY = "add city";
        public static final String SETTINGS = "settings";
        public static final String WEATHER_DETAIL = "weather details";
        public static final String DRESS_DETAIL = "dress detail";
        public static final String WAP = "wap";
        public static final String SPLASH = "splash";
        public static final String POPULAR_APPS_GAME = "popular apps game";
        public static final String POPULAR_APPS_FEATURE = "popular apps feature";
    }

    /**
     * Action names are plain strings with no link to the other groups, so the caller decides how
     * an action is paired with a label or category.
     */
    public static class ACTION {
        public static final String CLICK = "click";
        public static final String REFRESH = "refresh";
        public static final String HOME_RETRIEVE = "home-retrieve";
        public static final String SUCCESS = "success";
        public static final String FAIL = "fail";
        public static final String DELETE = "delete";
        public static final String SEND = "send";
        public static final String ERROR = "error";
        public static final String SHOW = "show";
        public static final String TURNON = "turn_on";
        public static final String DISPLAY_NOTIFICATION = "display_notification";
    }

    /**
     * Labels; the second block names content items and cards, and IP is the only upper-case value.
     */
    public static class LABEL {
        public static final String ADD_CITY_BUTTON = "add city button";
        public static final String LOCATION_SERVICE = "location_service";
        public static final String API = "api";
        public static final String IP = "IP";
        public static final String WEATHER_BALL = "weather ball";
        public static final String NOTIFICATION = "notification";
        public static final String TOP_BUTTON = "top button";

        public static final String ARTICLES = "articles";
        public static final String DRESSING = "dressing";
        public static final String GUIDE = "guide";
        public static final String IMAGE = "image";
        public static final String CARD_WEATHER = "weather card";
        public static final String CARD_CONTENT = "content card";
        public static final String CARD_LIFELY_AD = "lifely ad card";
        public static final String CARD_DRESSING = "dressing card";
        public static final String REMOVE_AD = "remove ad";
    }

    /**
     * Categories. HOME has the same value as SCREEN_NAME.HOME, but DRESS_DETAIL here is
     * "dressing_details" while the screen name is "dress detail".
     */
    public static class CATEGORY {
        public static final String HOME = "home";
        public static final String LOCATION = "location";
        public static final String NOTIFICATION = "notification";
        public static final String WIDGET = "widget";
        public static final String DRAW = "draw";
        public static final String LIFELY = "lifely";
        public static final String DRESS_DETAIL = "dressing_details";
        public static final String LOCKER = "smart_locker";
    }

    public static void updateUserMetrics() {
        UserMetrics metrics = new UserMetrics();
        List<City> cities = CityStore.getCities();
        // With a null or empty city list, cityNumber stays null rather than "0"; three cities give
        // "3".
        if (cities != null && cities.size() > 0) {
            metrics.cityNumber = String.valueOf(cities.size());
        }
        // The booleans are stored as the strings "true" or "false".
        metrics.weatherBallEnabled = String.valueOf(AppSettings.isWeatherBallEnabled());
        metrics.notificationEnabled = String.valueOf(AppSettings.isNotificationEnabled());

        // Handlers take a list of IMetrics, so the single UserMetrics is wrapped in one, and every
        // handler receives the same list instance.
        List<IMetrics> metricsArray = new ArrayList<>();
        metricsArray.add(metrics);
        for (StaticsHandler handler : HANDLERS) {
            handler.updateUserMetrics(metricsArray);
        }
    }

}
