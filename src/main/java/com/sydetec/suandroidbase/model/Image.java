/*
 * Serializable image model holding a URL and an optional type.
 */
package com.sydetec.suandroidbase.model;

public class Image extends SUModel {
    public String url;
    public ImageType type;

    public Image() {
    }

    public Image(String url) {
        this.url = url;
    }
}
