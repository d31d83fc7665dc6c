package com.appsflyer.adx.commons;

import java.util.Calendar;

public class TimeUtils {

    /**
     * Number of day between 2 timestamp
     *
     * @param calendar calendar
     * @param startMs  start timestamp
     * @param endMs    end timestamp
     * @return number of days between two timestamps
     */
    public static int numDaysBetween(Calendar calendar, long startMs, long endMs) {
        if (endMs <= startMs) {
            return 0;
        }

        // Counts calendar-day changes, not 24-hour spans, and overwrites the time of the passed
        // calendar. Example: day 360 of a 365-day year to day 3 of the next year gives 3 - 360 +
        // 365 = 8.
        calendar.setTimeInMillis(endMs);
        int endYear = calendar.get(Calendar.YEAR);
        int numDays = calendar.get(Calendar.DAY_OF_YEAR);

        calendar.setTimeInMillis(startMs);
        numDays -= calendar.get(Calendar.DAY_OF_YEAR);
        // Adds the full length of every year from the start year up to the end year, so leap years
        // count 366.
        while (calendar.get(Calendar.YEAR) < endYear) {
            numDays += calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
            calendar.add(Calendar.YEAR, 1);
        }
        return numDays;
    }
}
