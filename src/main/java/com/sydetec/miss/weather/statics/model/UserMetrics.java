/*
 * Stores three user-level values as strings under indexes 1 to 3;
 * MissWeatherStatics.updateUserMetrics fills them.
 */
package com.sydetec.miss.weather.statics.model;

import com.sydetec.suandroidbase.statics.annotation.MetricsField;
import com.sydetec.suandroidbase.statics.model.IMetrics;

public class UserMetrics implements IMetrics {
    @MetricsField(index = 1)
    public String cityNumber;

    @MetricsField(index = 2)
    public String weatherBallEnabled;

    @MetricsField(index = 3)
    public String notificationEnabled;

}
