package com.sydetec.miss.weather.core.model2;

import com.sydetec.miss.weather.WithServer;
import com.sydetec.miss.weather.core.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class WeatherViewModelTest extends WithServer {

    @Test
    public void lockScreenDateNamesTheLocalWeekday() {
        TimeZone saved = TimeZone.getDefault();
        try {
            // A zone whose date differs from GMT's right now: 14 h ahead late in the GMT day, 11 h behind early in it.
            long now = System.currentTimeMillis();
            Calendar gmt = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            gmt.setTimeInMillis(now);
            String zone = gmt.get(Calendar.HOUR_OF_DAY) >= 11 ? "Pacific/Kiritimati" : "Pacific/Pago_Pago";
            TimeZone.setDefault(TimeZone.getTimeZone(zone));
            String weekday = DateUtils.formatWeekdayName(zone, now);
            assertNotEquals(DateUtils.formatWeekdayName("GMT", now), weekday);

            String date = new WeatherViewModel(null).getCurrentDate();
            assertEquals(weekday + " " + new SimpleDateFormat("dd/MM").format(new Date(now)), date);
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
