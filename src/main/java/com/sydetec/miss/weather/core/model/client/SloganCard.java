/*
 * Slogan row with a title; the no-argument constructor leaves the title null.
 */
package com.sydetec.miss.weather.core.model.client;

import com.sydetec.miss.weather.core.model.IModel;

public class SloganCard extends IModel {
    public String title;

    public SloganCard(){
    }

    public SloganCard(String title) {
        this.title = title;
    }
}
