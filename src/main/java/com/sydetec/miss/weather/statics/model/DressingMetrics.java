/*
 * Carries one dressing title as metrics. The factory sets only title, and its field index 4 is the
 * same as the title index in LifelyPostMetrics.
 */
package com.sydetec.miss.weather.statics.model;

import com.sydetec.suandroidbase.statics.annotation.MetricsField;
import com.sydetec.suandroidbase.statics.model.IMetrics;

public class DressingMetrics implements IMetrics {
    @MetricsField(index = 4)
    public String title;

    public static DressingMetrics getDressMetrics(String title) {
        DressingMetrics metrics = new DressingMetrics();
        metrics.title = title;

        return metrics;
    }
}
