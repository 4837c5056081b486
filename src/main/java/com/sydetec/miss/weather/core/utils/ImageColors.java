/*
 * Assigns background colour strings to models in rotation, cycling through three hex colours from
 * a starting index. Null entries are skipped without advancing the index.
 */
package com.sydetec.miss.weather.core.utils;

import com.sydetec.miss.weather.core.model.IModel;

import java.util.List;

public class ImageColors {

    public static String[] colors = { "#dff6f1", "#f3e4e6", "#e2ddd7" };

    public final static int colorCount = colors.length;

    public static void assignImageColors(List<IModel> models, int startColorIndex) {
        if (models == null || models.size() == 0) {
            return;
        }
        for (IModel model : models) {
            if (model != null) {
                // Example: a start index of 4 with three colours picks index 1.
                model.imageColor = colors[startColorIndex % colorCount];
                startColorIndex++;
            }
        }
    }
}
