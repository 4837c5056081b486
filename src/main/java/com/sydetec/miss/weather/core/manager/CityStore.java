/*
 * Keeps the app's list of cities in a static field and changes it in place, while edits to a
 * city's own fields are saved through CityDao. setCities must run before getCities, because the
 * copy reads the list directly; the other methods return null, false or nothing when no list is
 * set. The current-location city is found by its isCurrent flag, and isSameCity matches entries by
 * dbId or by id.
 */
package com.sydetec.miss.weather.core.manager;

import android.location.Location;
import android.text.TextUtils;

import com.sydetec.miss.weather.core.database.CityDao;
import com.sydetec.miss.weather.core.model.City;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class CityStore {
    private static List<City> cities;

    public static void setCities(List<City> cities) {
        CityStore.cities = cities;
    }

    /**
     * Returns a new list holding the same City objects, so callers can add or remove entries
     * without changing the store, but edits to a City object still show in the store.
     */
    public static List<City> getCities() {
        List<City> cityList = new ArrayList<>();
        cityList.addAll(cities);
        return cityList;
    }

    public static void updateCurrentLocation(Location location) {
        if (location != null) {
            City localCity = getCurrentCity();
            if (localCity != null) {
                localCity.lat = String.valueOf(location.getLatitude());
                localCity.lng = String.valueOf(location.getLongitude());
                localCity.timeZone = TimeZone.getDefault().getID();
                // With id cleared, isSameCity can match this city only by dbId, or against another
                // city that also has a null id.
                localCity.id = null;
                CityDao.updateCity(localCity);
            }
        }
    }

    /**
     * Copies each non-empty field of remoteCity onto localCity and saves the result, so empty or
     * null remote fields keep the local value. For example, a remote city with name set and lat
     * empty renames the local city but keeps its latitude.
     */
    public static void mergeCity(City localCity, City remoteCity) {
        if (remoteCity != null && localCity != null) {
            if (!TextUtils.isEmpty(remoteCity.country)) {
                localCity.country = remoteCity.country;
            }
            if (!TextUtils.isEmpty(remoteCity.state)) {
                localCity.state = remoteCity.state;
            }
            if (!TextUtils.isEmpty(remoteCity.name)) {
                localCity.name = remoteCity.name;
            }
            if (!TextUtils.isEmpty(remoteCity.timeZone)) {
                localCity.timeZone = remoteCity.timeZone;
            }
            if (!TextUtils.isEmpty(remoteCity.id)) {
                localCity.id = remoteCity.id;
            }
            if (!TextUtils.isEmpty(remoteCity.lat)) {
                localCity.lat = remoteCity.lat;
            }
            if (!TextUtils.isEmpty(remoteCity.lng)) {
                localCity.lng = remoteCity.lng;
            }
            CityDao.updateCity(localCity);
        }
    }

    public static boolean containsCity(City city) {
        if (cities == null || cities.size() == 0) return false;
        // A current-location city counts as contained whenever the list is non-empty. Other cities
        // are compared only against entries that are not current.
        if (city.isCurrent) return true;
        for (City c : cities) {
            if (!c.isCurrent && isSameCity(c, city)) {
                return true;
            }
        }
        return false;
    }

    public static void removeCity(City city) {
        if (cities == null || cities.size() == 0) return;
        if (city.isCurrent) return;
        int idx = -1;
        for (int i = 0; i < cities.size(); i++) {
            if (isSameCity(cities.get(i), city)) {
                idx = i;
                break;
            }
        }
        // the entry at index 0 is never removed
        if (idx > 0) {
            cities.remove(idx);
        }
    }

    public static void addCity(City city) {
        if (cities != null) {
            cities.add(city);
        }
    }

    public static City getCurrentCity() {
        if (cities == null || cities.size() == 0) return null;
        for (City city : cities) {
            if (city.isCurrent) return city;
        }

        return null;
    }

    public static boolean hasCurrentLocation() {
        City currentCity = getCurrentCity();
        return currentCity != null && !TextUtils.isEmpty(currentCity.lat)
                && !TextUtils.isEmpty(currentCity.lng);
    }

    /**
     * TextUtils.equals treats two nulls as equal, so two cities that both lack an id count as the
     * same city.
     */
    private static boolean isSameCity(City city1, City city2) {
        return TextUtils.equals(city1.dbId, city2.dbId)
                || TextUtils.equals(city1.id, city2.id);
    }
}
