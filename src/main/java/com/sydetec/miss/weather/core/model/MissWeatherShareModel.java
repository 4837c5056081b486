/*
 * Default share content built at construction: the app name and slogan resources joined by a
 * hyphen, an empty description and a fixed icon image.
 */
package com.sydetec.miss.weather.core.model;

import com.sydetec.miss.weather.MissWeatherApplication;
import com.sydetec.miss.weather.R;

public class MissWeatherShareModel extends IModel{
    public String title = MissWeatherApplication.getInstance().getString(R.string.app_name) + "-" + MissWeatherApplication.getInstance().getString(R.string.app_slogan);
    public String description = "";
    public String iconUrl = "https://cdn.weather.example/prod/v3/image/banner/9925/61fd/2ce38eb1b4db59807f5b68a5.png";
}
