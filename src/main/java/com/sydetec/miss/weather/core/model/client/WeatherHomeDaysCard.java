/*
 * Groups day entries into one card; the list starts empty rather than null.
 */
package com.sydetec.miss.weather.core.model.client;

import com.sydetec.miss.weather.core.model.IModel;

import java.util.ArrayList;
import java.util.List;

public class WeatherHomeDaysCard extends IModel {
    public List<WeatherDaysCard> daysCards = new ArrayList<>();
}
