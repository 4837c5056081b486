/*
 * Response model with a current Weather, a list of Weather entries named hours, and a list of
 * WeatherDaysCard entries named days.
 */
package com.sydetec.miss.weather.core.model.response;

import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.model.Weather;
import com.sydetec.miss.weather.core.model.client.WeatherDaysCard;

import java.util.List;

public class DetailResponse extends IModel {
    public Weather weather;
    public List<Weather> hours;
    public List<WeatherDaysCard> days;
}
