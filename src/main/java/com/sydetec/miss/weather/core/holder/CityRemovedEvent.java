/*
 * Wraps the city that was removed so it can be passed as one event object.
 */
package com.sydetec.miss.weather.core.holder;

import com.sydetec.miss.weather.core.model.City;

/**
 * City payload
 *
 */
public class CityRemovedEvent {

    private City city;

    public CityRemovedEvent(City city) {
        this.city = city;
    }

    public City getCity() {
        return city;
    }
}
