package com.sydetec.miss.weather.core.utils;

import com.sydetec.miss.weather.WithServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest extends WithServer {

    private static long at(int year, int month, int day, int hour) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month, day, hour, 0);
        return cal.getTimeInMillis();
    }

    @Test
    public void sameDayNeedsTheSameDateOfTheSameYear() {
        assertTrue(DateUtils.isSameDay(at(2023, Calendar.JANUARY, 1, 7), at(2023, Calendar.JANUARY, 1, 23)));
        assertFalse(DateUtils.isSameDay(at(2023, Calendar.JANUARY, 1, 7), at(2023, Calendar.JANUARY, 2, 7)));
        assertFalse(DateUtils.isSameDay(at(2023, Calendar.JANUARY, 1, 7), at(2024, Calendar.JANUARY, 1, 7)));
    }
}
