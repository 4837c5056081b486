/*
 * Response model combining the city, weather and dresses of CityWeatherResponse with the hours and
 * days lists of DetailResponse, plus a description string and an Image.
 */
package com.sydetec.miss.weather.core.model.response;

import com.sydetec.miss.weather.core.model.City;
import com.sydetec.miss.weather.core.model.Dress;
import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.model.Weather;
import com.sydetec.miss.weather.core.model.client.WeatherDaysCard;
import com.sydetec.suandroidbase.model.Image;

import java.util.List;

public class HomeResponse extends IModel {
    public City city;
    public Weather weather;
    public String description;
    public Image image;
    public List<Dress> dresses;
    public List<Weather> hours;
    public List<WeatherDaysCard> days;
}
