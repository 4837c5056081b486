/*
 * Second-level header row holding just the title passed to its constructor.
 */
package com.sydetec.miss.weather.core.model.client;

import com.sydetec.miss.weather.core.model.IModel;

public class SecondHeaderCard extends IModel{

    public String title;

    public SecondHeaderCard(String title) {
        this.title = title;
    }
}
