/*
 * Holds an item with identifier, title, link, action label, float price, image and a list of
 * RelatedMaterial entries.
 */
package com.sydetec.miss.weather.core.model;

import com.sydetec.suandroidbase.model.Image;

import java.util.List;

/**
 * The type Material.
 */
public class Material extends IModel {
    public String id;
    public String title;
    public String url;
    public String actionText;
    public float price;
    public Image image;
    public List<RelatedMaterial> related;
}
