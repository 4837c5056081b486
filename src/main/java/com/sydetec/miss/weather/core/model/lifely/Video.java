/*
 * Model for a video item: two ids, a bucket, a title, a description, a long duration and a
 * thumbnail Image.
 */
package com.sydetec.miss.weather.core.model.lifely;

import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.suandroidbase.model.Image;

public class Video extends IModel{
    public String id;
    public String shareId;
    public String bucket;
    public String title;
    public String description;
    public long duration;
    public Image thumbnail;
}
