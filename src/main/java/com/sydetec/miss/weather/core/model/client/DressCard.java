/*
 * List card model carrying only a title and an image.
 */
package com.sydetec.miss.weather.core.model.client;

import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.suandroidbase.model.Image;

/**
 * The type Dress card.
 */
public class DressCard extends IModel {
    public String title;
    public Image image;
}
