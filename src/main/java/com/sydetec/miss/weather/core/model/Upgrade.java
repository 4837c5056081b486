/*
 * Describes an upgrade offer: package name, download URL, numeric version code and version name,
 * title, subtitle and description texts, a long timestamp and a Priority of LOW, NORMAL or HIGH.
 */
package com.sydetec.miss.weather.core.model;

/**
 * The type Upgrade.
 */
public class Upgrade extends IModel {
    public String id;
    public String pkg;
    public String lc;
    public String url;
    public int versionCode;
    public String versionName;
    public String title;
    public String subtitle;
    public String description;
    public long upgradeTime;

    public Priority priority;

    /**
     * The enum Priority.
     */
    public enum Priority {
        /**
         * Low priority.
         */
        LOW,
        /**
         * Normal priority.
         */
        NORMAL,
        /**
         * High priority.
         */
        HIGH
    }
}
