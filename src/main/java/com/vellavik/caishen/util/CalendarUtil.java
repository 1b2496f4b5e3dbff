package com.vellavik.caishen.util;

import java.util.Calendar;

/**
 * Calendars for a time of day
 */
public class CalendarUtil {

    private CalendarUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * The day of base (today when base is null) at the time "H:mm", seconds zero.
     */
    public static Calendar getTimesCalendar(Calendar base, String time) {
        Calendar calendar = base == null ? Calendar.getInstance() : (Calendar) base.clone();
        String[] hm = time.trim().split(":");
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0].trim()));
        calendar.set(Calendar.MINUTE, Integer.parseInt(hm[1].trim()));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Today at hour:min:sec.
     */
    public static Calendar getHourCalendar(int hour, int min, int sec) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, sec);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
