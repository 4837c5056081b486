/*
 * Model with an id, a share id, a title, a description and an Image, the same fields as NoVideo
 * and WebUrl.
 */
package com.sydetec.miss.weather.core.model.lifely;

import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.suandroidbase.model.Image;

public class Edition extends IModel {
    public String id;
    public String shareId;
    public String title;
    public String description;
    public Image image;
}
