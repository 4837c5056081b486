package com.sydetec.miss.weather.core.model;

/**
 * The type Ip.
 */
public class Ip extends IModel {

    /**
     * Address string as received.
     */
    public String ip;

}
