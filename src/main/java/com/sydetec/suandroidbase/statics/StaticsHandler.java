package com.sydetec.suandroidbase.statics;

import com.sydetec.suandroidbase.statics.model.IMetrics;

import java.util.List;
import java.util.Map;

/**
 * An analytics back-end registered in BaseStatics.HANDLERS. Metrics arrive as index -> value
 * (see BaseStatics.readMetrics); the map is empty when the event carries none.
 */
public interface StaticsHandler {
    void onActionEvent(String category, String action, String label, Map<Integer, String> metrics);

    void onPageStart(String screenName);

    void updateUserMetrics(List<IMetrics> metrics);
}
