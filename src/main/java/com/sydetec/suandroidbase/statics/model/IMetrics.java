package com.sydetec.suandroidbase.statics.model;

/**
 * Marks a holder of per-hit dimensions; its public String fields carry {@code @MetricsField}.
 */
public interface IMetrics {
}
