/*
 * Model with an IP string, and latitude and longitude, also stored as strings.
 */
package com.sydetec.miss.weather.core.model.third;

import com.sydetec.miss.weather.core.model.IModel;

public class FreeGeoIp extends IModel {
    public String ip;
    public String latitude;
    public String longitude;
}
