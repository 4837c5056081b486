/*
 * Model holding a date value and a list of DailyPostCard items.
 */
package com.sydetec.miss.weather.core.model.lifely;

import com.sydetec.miss.weather.core.model.IModel;

import java.util.List;

public class DailyPost extends IModel {
    public long date;
    public List<DailyPostCard> items;
}
