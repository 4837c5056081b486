/*
 * Formats milliseconds as minutes:seconds with two-digit seconds and unbounded minutes; 125000
 * gives "2:05" and 3725000 gives "62:05". A negative remainder leaves the seconds out.
 */
package com.sydetec.miss.weather.core.utils;

public class DurationFormatter {

    public static String formatDuration(long millis) {
        long secondLong = millis / 1000;
        int minute = (int) (secondLong / 60);
        int second = (int) (secondLong % 60);

        StringBuilder text = new StringBuilder();
        text.append(minute).append(":");
        if (second >= 0) {
            if (second < 10) {
                text.append("0");
            }
            text.append(second);
        }
        return text.toString();
    }
}
