/*
 * Weather subtype with no added fields, giving day entries their own type.
 */
package com.sydetec.miss.weather.core.model.client;

import com.sydetec.miss.weather.core.model.Weather;

public class WeatherDaysCard extends Weather{
}
