/*
 * onActionEvent turns an optional IMetrics into a sorted index-to-value map by reflection, then
 * passes the same map to each handler in turn. Screen views depend on call order: setScreenNameTag
 * must store a name for a view before onPageStart for that view reaches any handler. SCREEN_NAMES
 * is shared across threads through a synchronized map.
 */
package com.sydetec.suandroidbase.statics;

import android.view.View;

import com.sydetec.suandroidbase.statics.annotation.MetricsField;
import com.sydetec.suandroidbase.statics.model.IMetrics;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands every event and screen view to each registered handler.
 */
public class BaseStatics {
    /**
     * Copy-on-write, so each dispatch loop walks a snapshot; adding or removing a handler during
     * dispatch does not disturb the loop.
     */
    public static final List<StaticsHandler> HANDLERS = new CopyOnWriteArrayList<>();

    /**
     * Screen name per fragment root; weak keys so a destroyed view is not kept.
     */
    private static final Map<View, String> SCREEN_NAMES = Collections.synchronizedMap(new WeakHashMap<View, String>());

    public static void onActionEvent(String category, String action, String label) {
        onActionEvent(category, action, label, null);
    }

    public static void onActionEvent(String category, String action, String label, IMetrics metrics) {
        // Metrics are read once, and every handler gets the same map.
        Map<Integer, String> values = readMetrics(metrics);
        for (StaticsHandler handler : HANDLERS) {
            handler.onActionEvent(category, action, label, values);
        }
    }

    public static void setScreenNameTag(View view, String screenName) {
        if (view != null) {
            SCREEN_NAMES.put(view, screenName);
        }
    }

    public static void onPageStart(View view) {
        String screenName = view == null ? null : SCREEN_NAMES.get(view);
        // A null view, an untagged view or a null stored name reaches no handler.
        if (screenName == null) {
            return;
        }
        for (StaticsHandler handler : HANDLERS) {
            handler.onPageStart(screenName);
        }
    }

    /**
     * Reads the {@code @MetricsField} fields of metrics by index, leaving out null values.
     */
    public static Map<Integer, String> readMetrics(IMetrics metrics) {
        // TreeMap keeps indexes in ascending order; if two fields share an index, only one of
        // their values is kept.
        Map<Integer, String> values = new TreeMap<>();
        if (metrics == null) {
            return values;
        }
        // getFields returns public fields only, inherited ones included, so non-public annotated
        // fields are never read.
        for (Field field : metrics.getClass().getFields()) {
            MetricsField metricsField = field.getAnnotation(MetricsField.class);
            if (metricsField == null) {
                continue;
            }
            try {
                Object value = field.get(metrics);
                if (value != null) {
                    // Any value type is turned into text; for example, an Integer 3 becomes "3".
                    values.put(metricsField.index(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                // public fields only, so this does not happen
            }
        }
        return values;
    }
}
