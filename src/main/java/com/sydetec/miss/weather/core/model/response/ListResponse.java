/*
 * Generic wrapper with two lists of T, named cities and items.
 */
package com.sydetec.miss.weather.core.model.response;

import com.sydetec.miss.weather.core.model.IModel;

import java.util.List;

public class ListResponse<T> extends IModel {
    public List<T> cities;
    public List<T> items;
}
