/*
 * Forwards an action event, without metrics, to BaseStatics and so to every handler.
 */
package com.sydetec.suandroidbase.statics;

public class EventTracker {

    public static void onActionEvent(String category, String action, String label) {
        BaseStatics.onActionEvent(category, action, label);
    }
}
