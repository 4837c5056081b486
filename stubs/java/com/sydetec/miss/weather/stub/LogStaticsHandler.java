// Stand-in for the analytics service: logs every event, screen view and user metric with android.util.Log.
package com.sydetec.miss.weather.stub;

import android.util.Log;

import com.sydetec.suandroidbase.statics.BaseStatics;
import com.sydetec.suandroidbase.statics.StaticsHandler;
import com.sydetec.suandroidbase.statics.model.IMetrics;

import java.util.List;
import java.util.Map;

public class LogStaticsHandler implements StaticsHandler {

    private static final String TAG = "Statics";

    @Override
    public void onActionEvent(String category, String action, String label, Map<Integer, String> metrics) {
        Log.i(TAG, "event " + category + " / " + action + " / " + label + " " + metrics);
    }

    @Override
    public void onPageStart(String screenName) {
        Log.i(TAG, "screen " + screenName);
    }

    @Override
    public void updateUserMetrics(List<IMetrics> metrics) {
        for (IMetrics m : metrics) {
            Log.i(TAG, "user metrics " + BaseStatics.readMetrics(m));
        }
    }
}
