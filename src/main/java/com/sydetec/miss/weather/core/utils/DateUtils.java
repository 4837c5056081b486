/*
 * Date and time helpers. Field getters read a Calendar in a given time zone id, and zero-padded
 * date and time formatting is built on them. The rest supplies English weekday and month labels
 * and simple recency checks. formatMillisAsMonthDay formats millis as yyyyMMdd, splits that
 * string, and rebuilds it as a short month name and unpadded day. TimeZone.getTimeZone returns GMT
 * for an unrecognised id, so those values come out in GMT.
 */
package com.sydetec.miss.weather.core.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    public static int getHour(String timezone, long millis) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        cal.setTimeInMillis(millis);
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    public static int getCurrentHour(String timezone) {
        return Calendar.getInstance(TimeZone.getTimeZone(timezone)).get(Calendar.HOUR_OF_DAY);
    }

    public static int getDayOfMonth(String timezone, long millis) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        cal.setTimeInMillis(millis);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public static int getCurrentDayOfMonth(String timezone) {
        return Calendar.getInstance(TimeZone.getTimeZone(timezone)).get(Calendar.DAY_OF_MONTH);
    }


    public static int getDayOfWeek(String timezone, long millis) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        cal.setTimeInMillis(millis);
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    public static int getMinute(String timezone, long millis) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        cal.setTimeInMillis(millis);
        return cal.get(Calendar.MINUTE);
    }

    public static int getMonth(String timezone, long millis) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        cal.setTimeInMillis(millis);
        // Calendar.MONTH is zero-based, with January as 0; formatDate adds 1.
        return cal.get(Calendar.MONTH);
    }

    public static String formatDate(String timezone, long millis) {

        // Example: March 5 gives month 3 and day 5, formatted as "03.05".
        int month = getMonth(timezone, millis) + 1;
        int day = getDayOfMonth(timezone, millis);

        String text = "";
        if (month < 10) {
            text += "0";
        }
        text += month + ".";
        if (day < 10) {
            text += "0";
        }
        text += day;

        return text;
    }

    public static String formatTime(String timezone, long millis) {

        // Example: 9:07 in the zone gives "09:07"; hours use the 24-hour clock.
        int hour = getHour(timezone, millis);
        int minute = getMinute(timezone, millis);

        String text = "";
        if (hour < 10) {
            text += "0";
        }
        text += hour + ":";
        if (minute < 10) {
            text += "0";
        }
        text += minute;

        return text;
    }

    public static String formatWeekdayName(String timezoneId, long millis) {
        int dow = getDayOfWeek(timezoneId, millis);
        String dowtext = "";
        // Abbreviations differ in length (Tues, Thur), and any value outside the seven constants
        // leaves an empty string.
        switch (dow) {
            case Calendar.SUNDAY:
                dowtext = "Sun";
                break;
            case Calendar.MONDAY:
                dowtext = "Mon";
                break;
            case Calendar.TUESDAY:
                dowtext = "Tues";
                break;
            case Calendar.WEDNESDAY:
                dowtext = "Wed";
                break;
            case Calendar.THURSDAY:
                dowtext = "Thur";
                break;
            case Calendar.FRIDAY:
                dowtext = "Fri";
                break;
            case Calendar.SATURDAY:
                dowtext = "Sat";
                break;
        }

        return dowtext;
    }

    public static String formatMillisAsMonthDay(long millis) {
        // Builds a new holder on each call, so each call creates its own SimpleDateFormat. No time
        // zone is set on it, so the date is taken in the device's default zone.
        final DateFormatHolder dateFormatHolder = new DateFormatHolder("yyyyMMdd");
        DateFormat dateFormat = dateFormatHolder.get();

        /**
         * The yyyyMMdd format eg."19800115"
         */
        String formatTime = dateFormat.format(new Date(millis));
        // Example: a date formatted as "19800115" becomes "Jan. 15".
        CharSequence monDay = formatMonthDay(formatTime);
        return monDay.toString();
    }

    public static CharSequence formatMonthDay(String date) {
        // Starts as the input, so a string splitDate rejects (not exactly 8 characters) comes back
        // unchanged; empty input returns null.
        String result = date;
        if (TextUtils.isEmpty(date)) {
            result = null;
        } else {
            String[] result_date = splitDate(date);
            if (result_date != null && result_date.length > 2 && !TextUtils.isEmpty(result_date[1]) && !TextUtils.isEmpty(result_date[2])) {
                result = "";
                // A month code outside 01 to 12 gets null from getMonthName, and string
                // concatenation writes it as "null".
                result += getMonthName(result_date[1], true) + " " + result_date[2];
            }
        }

        return result;
    }

    private static String getMonthName(String month, boolean shorter) {
        String result = null;
        // Matches only the zero-padded codes "01" to "12". Shorter picks the abbreviated form; May
        // is the same either way.
        if (!TextUtils.isEmpty(month)) {
            if ("01".equals(month)) {
                result = shorter ? "Jan." : "January";
            } else if ("02".equals(month)) {
                result = shorter ? "Feb." : "February";
            } else if ("03".equals(month)) {
                result = shorter ? "Mar." : "March";
            } else if ("04".equals(month)) {
                result = shorter ? "Apr." : "April";
            } else if ("05".equals(month)) {
                result = shorter ? "May" : "May";
            } else if ("06".equals(month)) {
                result = shorter ? "Jun." : "June";
            } else if ("07".equals(month)) {
                result = shorter ? "Jul." : "July";
            } else if ("08".equals(month)) {
                result = shorter ? "Aug." : "August";
            } else if ("09".equals(month)) {
                result = shorter ? "Sept." : "September";
            } else if ("10".equals(month)) {
                result = shorter ? "Oct." : "October";
            } else if ("11".equals(month)) {
                result = shorter ? "Nov." : "November";
            } else if ("12".equals(month)) {
                result = shorter ? "Dec." : "December";
            }
        }
        return result;
    }

    private static String[] splitDate(String date) {
        String[] result = null;
        // Splits only an 8-character string into year, month and day, and drops a leading zero
        // from the day, so "05" becomes "5". Characters are not checked to be digits.
        if (!TextUtils.isEmpty(date) && date.length() == 8) {
            result = new String[3];
            String year = null;
            String month = null;
            String day = null;
            try {
                year = date.substring(0, 4);
                month = date.substring(4, 6);
                day = date.substring(6);
                if (day.charAt(0) == '0') {
                    day = "" + day.charAt(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            result[0] = year;
            result[1] = month;
            result[2] = day;
        }

        return result;
    }

    public static boolean isWithinLastDay(long time) {
        long now = System.currentTimeMillis();
        // True only for times strictly in the past and no more than 24 hours ago; a future time or
        // the exact current time gives false.
        return now - time <= android.text.format.DateUtils.DAY_IN_MILLIS && now - time > 0;
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(time1));
        // Year times 1000 plus day of year gives a distinct key per calendar day, since day of
        // year never exceeds 366. Both times are read in the device's default time zone.
        int day1 = cal.get(Calendar.YEAR) * 1000 + cal.get(Calendar.DAY_OF_YEAR);

        cal.setTime(new Date(time2));
        int day2 = cal.get(Calendar.YEAR) * 1000 + cal.get(Calendar.DAY_OF_YEAR);

        return day1 == day2;
    }

    /**
     * Gives each thread its own DateFormat, because SimpleDateFormat holds mutable state and is
     * not thread-safe. The pattern is fixed at construction and formatting uses Locale.US.
     */
    public static class DateFormatHolder extends ThreadLocal<DateFormat> {

        private String pattern;

        public DateFormatHolder(String pattern) {
            this.pattern = pattern;
        }

        @Override
        protected DateFormat initialValue() {
            return createDateFormat();
        }

        /**
         * Subclasses can override this to supply a different DateFormat for the same pattern.
         */
        protected DateFormat createDateFormat() {
            return new SimpleDateFormat(pattern, Locale.US);
        }
    }
}
