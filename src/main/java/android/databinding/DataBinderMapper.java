/*
 * Resolves data-binding objects for this app's layouts. getLayoutId turns a root view's tag into a
 * layout id. getDataBinder turns a layout id and its root view into the matching binding through
 * that binding's static bind method. convertBrIdToString turns a BR property id back into its
 * name. The three lookups share no state and each is a fixed table in a switch or array, so adding
 * a bound layout means adding a case to both getDataBinder and getLayoutId, and adding a BR
 * property means extending sKeys in step with BR.
 */
package android.databinding;

class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Picks the binding class by layout id and binds the already inflated view, passing
     * bindingComponent through untouched. Most binding classes are named after their layout in
     * camel case plus Binding, but several are not (see the cases marked below), so the layout
     * name alone does not tell which class a layout produces. An id with no case falls through to
     * null, and that includes 0 from getLayoutId.
     */
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        // An int switch whose case labels are the R.layout fields, so those fields must be
        // compile-time constants for this to compile.
        switch (layoutId) {
            case com.sydetec.miss.weather.R.layout.activity_city_weather:
                // Each bind call wraps the given view, which must be the root inflated from the
                // matching layout; nothing here inflates.
                return com.sydetec.miss.weather.databinding.ActivityCityWeatherBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.activity_fullscreen_ad:
                return com.sydetec.miss.weather.databinding.ActivityFullscreenAdBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.activity_lockmain:
                return com.sydetec.miss.weather.databinding.ActivityLockmainBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.activity_search:
                return com.sydetec.miss.weather.databinding.ActivitySearchBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.card_ad_big:
                return com.sydetec.miss.weather.databinding.CardAdBigBinding.bind(view, bindingComponent);
            // card_ad_dress_detail binds to FullScreenAdBinding, not to a class named after the
            // layout.
            case com.sydetec.miss.weather.R.layout.card_ad_dress_detail:
                return com.sydetec.miss.weather.databinding.FullScreenAdBinding.bind(view, bindingComponent);
            // card_ad_first binds to DressAdBinding.
            case com.sydetec.miss.weather.R.layout.card_ad_first:
                return com.sydetec.miss.weather.databinding.DressAdBinding.bind(view, bindingComponent);
            // card_ad_lifely binds to LifelyAdCardBinding, with Card moved after Ad.
            case com.sydetec.miss.weather.R.layout.card_ad_lifely:
                return com.sydetec.miss.weather.databinding.LifelyAdCardBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.card_ad_lock_lifely:
                return com.sydetec.miss.weather.databinding.CardAdLockLifelyBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.card_ad_splash:
                return com.sydetec.miss.weather.databinding.CardAdSplashBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.card_ad_weather_detail:
                return com.sydetec.miss.weather.databinding.CardAdWeatherDetailBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.card_city_base_weather:
                return com.sydetec.miss.weather.databinding.CardCityBaseWeatherBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.card_city_slogan:
                return com.sydetec.miss.weather.databinding.CardCitySloganBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.card_lifely_post:
                return com.sydetec.miss.weather.databinding.CardLifelyPostBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.card_material:
                return com.sydetec.miss.weather.databinding.CardMaterialBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.card_material_related:
                return com.sydetec.miss.weather.databinding.CardMaterialRelatedBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.card_mobvista_ad:
                return com.sydetec.miss.weather.databinding.CardMobvistaAdBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.card_search_current:
                return com.sydetec.miss.weather.databinding.CardSearchCurrentBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.card_search_result:
                return com.sydetec.miss.weather.databinding.CardSearchResultBinding.bind(view, bindingComponent);
            // From here several weather cards put Card at the end: card_weather_ball binds to
            // WeatherBallCardBinding, card_weather_clothes to ClothesCardBinding and
            // card_weather_detail to WeatherDetailCardBinding.
            case com.sydetec.miss.weather.R.layout.card_weather_ball:
                return com.sydetec.miss.weather.databinding.WeatherBallCardBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.card_weather_clothes:
                return com.sydetec.miss.weather.databinding.ClothesCardBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.card_weather_detail:
                return com.sydetec.miss.weather.databinding.WeatherDetailCardBinding.bind(view, bindingComponent);
            // card_weather_detail_days, both header cards, card_weather_detail_hours and
            // card_weather_home_days also use renamed classes. card_weather_home_hours and
            // card_weather_hours_list keep the default CardWeather names.
            case com.sydetec.miss.weather.R.layout.card_weather_detail_days:
                return com.sydetec.miss.weather.databinding.WeatherDetailDaysCardBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.card_weather_detail_header_first:
                return com.sydetec.miss.weather.databinding.HeaderFirstCardBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.card_weather_detail_header_second:
                return com.sydetec.miss.weather.databinding.HeaderSecondCardBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.card_weather_detail_hours:
                return com.sydetec.miss.weather.databinding.WeatherDetailHoursCardBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.card_weather_home_days:
                return com.sydetec.miss.weather.databinding.HomeDaysCardBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.card_weather_home_hours:
                return com.sydetec.miss.weather.databinding.CardWeatherHomeHoursBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.card_weather_hours_list:
                return com.sydetec.miss.weather.databinding.CardWeatherHoursListBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.dialog_base:
                return com.sydetec.miss.weather.databinding.DialogBaseBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.dialog_pressure_unit:
                return com.sydetec.miss.weather.databinding.DialogPressureUnitBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.dialog_remove_ads:
                return com.sydetec.miss.weather.databinding.DialogRemoveAdsBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.dialog_temperature_unit:
                return com.sydetec.miss.weather.databinding.DialogTemperatureUnitBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.dialog_upgrade:
                return com.sydetec.miss.weather.databinding.DialogUpgradeBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.fragment_base_list:
                return com.sydetec.miss.weather.databinding.FragmentBaseListBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.fragment_search:
                return com.sydetec.miss.weather.databinding.FragmentSearchBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.fragment_settings:
                return com.sydetec.miss.weather.databinding.FragmentSettingsBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.fragment_splash:
                return com.sydetec.miss.weather.databinding.FragmentSplashBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.fragment_web:
                return com.sydetec.miss.weather.databinding.FragmentWebBinding.bind(view, bindingComponent);
            case com.sydetec.miss.weather.R.layout.view_common_error:
                return com.sydetec.miss.weather.databinding.ViewCommonErrorBinding.bind(view, bindingComponent);
        }
        // Unknown layout id gives null, which the caller has to handle; no exception is thrown
        // here.
        return null;
    }

    /**
     * Overload for a layout bound from several root views. It returns null for every argument, so
     * only the single-view overload yields bindings.
     */
    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        return null;
    }

    /**
     * Maps the tag on a bound layout's root view, spelled layout/<layout name>_0, to that layout's
     * R.layout id; for example "layout/dialog_base_0" gives R.layout.dialog_base. A tag that is
     * null, lacks the _0 suffix or names a layout not listed gives 0, which getDataBinder in turn
     * maps to null.
     */
    int getLayoutId(String tag) {
        // A String switch calls hashCode on its operand, so a null tag would throw
        // NullPointerException; null is turned into 0 first.
        if (tag == null) {
            return 0;
        }
        // Matching is exact and case-sensitive, using String equals after the hash.
        switch (tag) {
            case "layout/activity_city_weather_0":
                return com.sydetec.miss.weather.R.layout.activity_city_weather;
            case "layout/activity_fullscreen_ad_0":
                return com.sydetec.miss.weather.R.layout.activity_fullscreen_ad;
            case "layout/activity_lockmain_0":
                return com.sydetec.miss.weather.R.layout.activity_lockmain;
            case "layout/activity_search_0":
                return com.sydetec.miss.weather.R.layout.activity_search;
            case "layout/card_ad_big_0":
                return com.sydetec.miss.weather.R.layout.card_ad_big;
            case "layout/card_ad_dress_detail_0":
                return com.sydetec.miss.weather.R.layout.card_ad_dress_detail;
            case "layout/card_ad_first_0":
                return com.sydetec.miss.weather.R.layout.card_ad_first;
            case "layout/card_ad_lifely_0":
                return com.sydetec.miss.weather.R.layout.card_ad_lifely;
            case "layout/card_ad_lock_lifely_0":
                return com.sydetec.miss.weather.R.layout.card_ad_lock_lifely;
            case "layout/card_ad_splash_0":
                return com.sydetec.miss.weather.R.layout.card_ad_splash;
            case "layout/card_ad_weather_detail_0":
                return com.sydetec.miss.weather.R.layout.card_ad_weather_detail;
            case "layout/card_city_base_weather_0":
                return com.sydetec.miss.weather.R.layout.card_city_base_weather;
            case "layout/card_city_slogan_0":
                return com.sydetec.miss.weather.R.layout.card_city_slogan;
            case "layout/card_lifely_post_0":
                return com.sydetec.miss.weather.R.layout.card_lifely_post;
            case "layout/card_material_0":
                return com.sydetec.miss.weather.R.layout.card_material;
            case "layout/card_material_related_0":
                return com.sydetec.miss.weather.R.layout.card_material_related;
            case "layout/card_mobvista_ad_0":
                return com.sydetec.miss.weather.R.layout.card_mobvista_ad;
            case "layout/card_search_current_0":
                return com.sydetec.miss.weather.R.layout.card_search_current;
            case "layout/card_search_result_0":
                return com.sydetec.miss.weather.R.layout.card_search_result;
            case "layout/card_weather_ball_0":
                return com.sydetec.miss.weather.R.layout.card_weather_ball;
            case "layout/card_weather_clothes_0":
                return com.sydetec.miss.weather.R.layout.card_weather_clothes;
            case "layout/card_weather_detail_0":
                return com.sydetec.miss.weather.R.layout.card_weather_detail;
            case "layout/card_weather_detail_days_0":
                return com.sydetec.miss.weather.R.layout.card_weather_detail_days;
            case "layout/card_weather_detail_header_first_0":
                return com.sydetec.miss.weather.R.layout.card_weather_detail_header_first;
            case "layout/card_weather_detail_header_second_0":
                return com.sydetec.miss.weather.R.layout.card_weather_detail_header_second;
            case "layout/card_weather_detail_hours_0":
                return com.sydetec.miss.weather.R.layout.card_weather_detail_hours;
            case "layout/card_weather_home_days_0":
                return com.sydetec.miss.weather.R.layout.card_weather_home_days;
            case "layout/card_weather_home_hours_0":
                return com.sydetec.miss.weather.R.layout.card_weather_home_hours;
            case "layout/card_weather_hours_list_0":
                return com.sydetec.miss.weather.R.layout.card_weather_hours_list;
            case "layout/dialog_base_0":
                return com.sydetec.miss.weather.R.layout.dialog_base;
            case "layout/dialog_pressure_unit_0":
                return com.sydetec.miss.weather.R.layout.dialog_pressure_unit;
            case "layout/dialog_remove_ads_0":
                return com.sydetec.miss.weather.R.layout.dialog_remove_ads;
            case "layout/dialog_temperature_unit_0":
                return com.sydetec.miss.weather.R.layout.dialog_temperature_unit;
            case "layout/dialog_upgrade_0":
                return com.sydetec.miss.weather.R.layout.dialog_upgrade;
            case "layout/fragment_base_list_0":
                return com.sydetec.miss.weather.R.layout.fragment_base_list;
            case "layout/fragment_search_0":
                return com.sydetec.miss.weather.R.layout.fragment_search;
            case "layout/fragment_settings_0":
                return com.sydetec.miss.weather.R.layout.fragment_settings;
            case "layout/fragment_splash_0":
                return com.sydetec.miss.weather.R.layout.fragment_splash;
            case "layout/fragment_web_0":
                return com.sydetec.miss.weather.R.layout.fragment_web;
            case "layout/view_common_error_0":
                return com.sydetec.miss.weather.R.layout.view_common_error;
        }
        // 0 is never a valid resource id, so callers can treat it as not found.
        return 0;
    }

    /**
     * Returns the property name for a BR id by indexing sKeys; for example 2 gives "visible" and 4
     * gives "item", matching BR.visible and BR.item.
     */
    String convertBrIdToString(int id) {
        // Ids below 0, or at or past the array length (5 here), give null instead of an
        // ArrayIndexOutOfBoundsException.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Holder class for the name table. As a nested static class, its array is built only when the
     * holder is first used, which is on the first convertBrIdToString call.
     */
    private static class InnerBrLookup {
        /**
         * Position is the id: each entry must sit at the index equal to its BR constant, and _all
         * is the entry for id 0. Reordering or inserting here without changing BR makes ids map to
         * the wrong names.
         */
        static String[] sKeys = new String[]{
            "_all",
            "handler",
            "visible",
            "adConfig",
            "item"};
    }
}
