/*
 * Holds an identifier, a title and an image as one list model.
 */
package com.sydetec.miss.weather.core.model;

import com.sydetec.suandroidbase.model.Image;

/**
 * The type Dress.
 */
public class Dress extends IModel {

    public String id;
    public String title;
    public Image image;
}
