/*
 * Groups Weather entries into one card; the list is created empty, so callers can add without a
 * null check.
 */
package com.sydetec.miss.weather.core.model.client;

import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.model.Weather;

import java.util.ArrayList;
import java.util.List;

public class WeatherHoursCard extends IModel{

    public List<Weather> hoursCards = new ArrayList<>();
}
