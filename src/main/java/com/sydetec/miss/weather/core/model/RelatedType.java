package com.sydetec.miss.weather.core.model;

/**
 * The enum Related type.
 */
public enum RelatedType {
    /**
     * Kinds of related entry.
     */
    VIDEO,
    EDITION,
    NO_VIDEO,
    WEB_URL;
}
