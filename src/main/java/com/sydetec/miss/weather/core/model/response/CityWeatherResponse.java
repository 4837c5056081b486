/*
 * Response model pairing a City with its Weather and a list of Dress entries; unlike HomeResponse
 * it has no hours or days lists.
 */
package com.sydetec.miss.weather.core.model.response;

import com.sydetec.miss.weather.core.model.City;
import com.sydetec.miss.weather.core.model.Dress;
import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.model.Weather;

import java.util.List;

public class CityWeatherResponse extends IModel {
    public City city;
    public Weather weather;
    public List<Dress> dresses;
}
