package com.sydetec.miss.weather.core.model;

/**
 * The type City.
 */
public class City extends IModel {

    /**
     * The City id.
     */
    public String id;
    /**
     * Location text fields are plain strings as received.
     */
    public String name;
    public String country;
    public String timeZone;

    public String state;
    /**
     * The City Lat and Lng.
     */
    public String lat;
    /**
     * Latitude and longitude are kept as strings, not parsed numbers.
     */
    public String lng;
    /**
     * Current City.
     */
    public boolean isCurrent = false;
    /**
     * Both flags default to false until set by the caller.
     */
    public boolean isShowIcon = false;
    /**
     * The City database id.
     */
    public String dbId;
    /**
     * The City source id.
     */
    public String sourceId;
}
