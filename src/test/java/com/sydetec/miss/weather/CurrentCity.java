package com.sydetec.miss.weather;

import com.sydetec.miss.weather.core.database.CityDao;
import com.sydetec.miss.weather.core.manager.CityStore;
import com.sydetec.miss.weather.core.model.City;

/**
 * Gives the saved current-location row New York's coordinates, as the splash's IP lookup does.
 */
public final class CurrentCity {

    public static void locateNewYork() {
        WithServer.await(AppSettings::hasCurrentLocation);
        City current = CityDao.loadCities().toBlocking().first().get(0);
        City located = new City();
        located.lat = "40.7128";
        located.lng = "-74.0060";
        CityStore.mergeCity(current, located);
        WithServer.await(() -> located.lat.equals(CityDao.loadCities().toBlocking().first().get(0).lat));
    }
}
