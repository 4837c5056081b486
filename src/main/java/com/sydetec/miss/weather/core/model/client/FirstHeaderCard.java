/*
 * Top-level header row whose only content is the title given at construction.
 */
package com.sydetec.miss.weather.core.model.client;

import com.sydetec.miss.weather.core.model.IModel;

public class FirstHeaderCard extends IModel {

    public String title;

    public FirstHeaderCard(String title) {
        this.title = title;
    }
}
