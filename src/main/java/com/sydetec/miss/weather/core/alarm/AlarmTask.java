/*
 * Repeating alarm job: wall-clock start millis, repeat interval, and the work.
 */
package com.sydetec.miss.weather.core.alarm;

public interface AlarmTask {
    long getStartTime();

    long getInterval();

    void execute();
}
