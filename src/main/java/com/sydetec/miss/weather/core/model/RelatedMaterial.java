/*
 * Holds one entry listed under a Material, with its share id, view count, RelatedType, title and
 * image.
 */
package com.sydetec.miss.weather.core.model;

import com.sydetec.suandroidbase.model.Image;

/**
 * The type Related material.
 */
public class RelatedMaterial extends IModel {
    public String id;
    public String shareId;
    public long viewCount;
    public RelatedType type;
    public String title;
    public Image image;
}
