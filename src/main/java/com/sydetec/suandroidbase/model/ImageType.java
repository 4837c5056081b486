package com.sydetec.suandroidbase.model;

/**
 * The CDN an image is served from; QINIU images take a size suffix on the URL.
 */
public enum ImageType {
    QINIU
}
