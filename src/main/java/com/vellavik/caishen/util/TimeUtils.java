/*
 * Formats millisecond timestamps and works on clock-time ranges written as "start-end", several
 * joined by commas. The range methods turn clock strings into Calendars through
 * CalendarUtil.getTimesCalendar and compare them with compareTo. reversalTimeInterval first sorts
 * the list with sortTimeInterval, then reads both ends of each range through getTimesss.
 */
package com.vellavik.caishen.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * <pre>
 *     desc   : 时间的工具类
 * </pre>
 */
public class TimeUtils {

    /**
     * These shared instances are passed straight to format; getTime(long) relies on the full
     * pattern.
     */
    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd");

    private TimeUtils() {
        throw new AssertionError();
    }

    /**
     * 将时间毫秒值转换为时间字符串
     *
     * @param millis mills
     * @param format time format
     * @return time string
     */
    public static String getTime(final long millis, final SimpleDateFormat format) {
        // The millis are read as epoch time and printed in the format's time zone.
        return format.format(new Date(millis));
    }

    /**
     * 将毫秒值转换为格式化为 yyyy-MM-dd HH:mm:ss 格式的字符串
     *
     * @param millis mills
     */
    public static String getTime(long millis) {
        return getTime(millis, DEFAULT_DATE_FORMAT);
    }

    /**
     * 获取当前毫秒值
     */
    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    /**
     * 获取当前毫秒值并格式化为 yyyy-MM-dd HH:mm:ss 格式的字符串
     */
    public static String getCurrentTimeInString() {
        return getTime(getCurrentTimeInLong());
    }


    /**
     * 获取当前毫秒值并格式化为指定的格式的字符串
     * @param format time format
     * @return time string
     */
    public static String getCurrentTimeInString(SimpleDateFormat format) {
        return getTime(getCurrentTimeInLong(), format);
    }

    /**
     * 判断某时间是否在 目标时间段范围内
     *
     * @param timesStr 开始时间和结束时间的字符串
     */
    public static boolean isBelongTimes(Calendar c, String timesStr) {
        // Both bounds are inclusive: only a c strictly before the start or strictly after the end
        // is rejected. A string without a dash throws ArrayIndexOutOfBoundsException at times[1].
        String[] times = timesStr.split("-");
        Calendar bcs = CalendarUtil.getTimesCalendar(null, times[0]);
        Calendar bce = CalendarUtil.getTimesCalendar(null, times[1]);
        if (c.compareTo(bcs) == -1 || c.compareTo(bce) == 1) {
            return false;
        }
        return true;
    }

    /**
     * 根据已有时间区间  求出与之对立的时间区间
     */
    public static String reversalTimeInterval(String str) {
        // Returns the uncovered gaps of the day, each followed by a comma: "12:00-13:00,8:00-9:00"
        // gives "0:00-8:00,13:00-23:59,9:00-12:00,", with the tail gap before the middle one;
        // "0:00-23:59" gives an empty string.
        if (str == null) return null;
        str = sortTimeInterval(str);
        // The trailing comma from sortTimeInterval adds no element, since split drops trailing
        // empty strings.
        String[] times = str.split(",");
        String timess = "";
        for (int i = 0; i < times.length; i++) {
            if (i == 0 && !"0:00".equals(getTimesss(times[i], 0)) && !"00:00".equals(getTimesss(times[i], 0))) {
                timess += "0:00" + "-" + getTimesss(times[i], 0) + ",";
            }
            if (i == times.length - 1 && !"23:59".equals(getTimesss(times[i], 1))) {
                timess += getTimesss(times[i], 1) + "-23:59" + ",";
            }
            // Gaps between ranges run from the previous end to the current start, which depends on
            // the sorted order.
            if (i != 0) {
                timess = timess + getTimesss(times[i - 1], 1) + "-" + getTimesss(times[i], 0) + ",";
            }
        }
        return timess;
    }

    /**
     * 对时间段 集合按开始时间进行排序
     */
    public static String sortTimeInterval(String str) {
        if (str == null) return null;
        // Every pair i<j is compared by start time and swapped when i starts later, so position i
        // ends up holding the earliest remaining start.
        String[] times = str.split(",");
        for (int i = 0; i < times.length - 1; i++) {
            for (int j = i + 1; j < times.length; j++) {
                Calendar c1 = CalendarUtil.getTimesCalendar(null, getTimesss(times[i], 0));
                Calendar c2 = CalendarUtil.getTimesCalendar(null, getTimesss(times[j], 0));
                if (c1.compareTo(c2) == 1) {
                    String temp = times[i];
                    times[i] = times[j];
                    times[j] = temp;
                }
            }
        }
        // Every range, including the last, gets a comma; the result is also printed to standard
        // output.
        String str2 = "";
        for (int i = 0; i < times.length; i++) {
            str2 = str2 + times[i] + ",";
        }
        System.out.println(str2);
        return str2;
    }

    /**
     * 获取数组的指定下标的时间
     *
     * @param str 开始时间和结束时间的字符串
     * @param i   为第几个元素 有0 1 两个值
     */
    public static String getTimesss(String str, int i) {
        // Index 0 is the start and 1 the end; a string such as "-" splits to an empty array and
        // yields null.
        String[] times = str.split("-");
        if (times == null || times.length == 0) return null;
        return times[i];
    }

    /**
     * 时间段的合并
     */
    public static String TimeIntervalUnion(String a, String b) {
        String timess = a;
        // One blank argument returns the other unchanged; both blank returns null.
        if (StringUtils.isBlank(a) && StringUtils.isBlank(b)) return null;
        if (StringUtils.isBlank(a)) return b;
        if (StringUtils.isBlank(b)) return a;
        String[] a_array = a.split("-");
        String[] b_array = b.split("-");
        MyTime myTime = new MyTime();
        myTime.setCalendarS(CalendarUtil.getTimesCalendar(null, a_array[0]));
        myTime.setCalendarE(CalendarUtil.getTimesCalendar(null, a_array[1]));

        // The overlap test below is strict, so touching ranges like "8:00-9:00" and "9:00-10:00"
        // are not merged and fall to the comma-joined result.
        MyTime otherMyTime = new MyTime();
        otherMyTime.setCalendarS(CalendarUtil.getTimesCalendar(null, b_array[0]));
        otherMyTime.setCalendarE(CalendarUtil.getTimesCalendar(null, b_array[1]));
        //如果两个日期区间有交集
        if (myTime.getCalendarE().compareTo(otherMyTime.getCalendarS()) == 1 && myTime.getCalendarS().compareTo(otherMyTime.getCalendarE()) == -1) {
            // a starts and ends no later than b, so "8:00-10:00" with "9:00-11:00" becomes
            // "8:00-11:00"; equal ranges also land here.
            if (myTime.getCalendarS().compareTo(otherMyTime.getCalendarS()) != 1
                    && myTime.getCalendarE().compareTo(otherMyTime.getCalendarE()) != 1) {
                //a 在前, b 在后
                timess = a_array[0] + "-" + b_array[1];
            } else if (otherMyTime.getCalendarS().compareTo(myTime.getCalendarS()) != 1
                    && otherMyTime.getCalendarE().compareTo(myTime.getCalendarE()) != 1) {
                //b 在前, a 在后
                timess = b_array[0] + "-" + a_array[1];
            } else if (myTime.getCalendarS().compareTo(otherMyTime.getCalendarS()) == 1
                    || myTime.getCalendarE().compareTo(otherMyTime.getCalendarE()) == -1) {
                //a 包含于 b 时取 b
                if (myTime.getCalendarS().compareTo(otherMyTime.getCalendarS()) != -1
                        && myTime.getCalendarE().compareTo(otherMyTime.getCalendarE()) != 1) {
                    timess = b;
                } else {
                    timess = null;
                }
            }
        } else {
            timess = a + "," + b;
        }
        // When b lies strictly inside a, no branch assigns timess, so "8:00-12:00" with
        // "9:00-10:00" returns a unchanged.
        return timess;
    }

    public static void main(String[] args) {

    }

    static class MyTime {
        Calendar calendarS;

        Calendar calendarE;

        public Calendar getCalendarS() {
            return calendarS;
        }

        public void setCalendarS(Calendar calendarS) {
            this.calendarS = calendarS;
        }

        public Calendar getCalendarE() {
            return calendarE;
        }

        public void setCalendarE(Calendar calendarE) {
            this.calendarE = calendarE;
        }
    }


}
