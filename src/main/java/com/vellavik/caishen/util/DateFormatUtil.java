package com.vellavik.caishen.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式转换
 */
public class DateFormatUtil {

    /**
     * The formats the server sends dates in, longest first.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private DateFormatUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Re-formats a date text with pattern; text in no known format is returned unchanged.
     */
    public static String dateToString(String date, String pattern) {
        if (StringUtils.isBlank(date)) {
            return date;
        }
        for (String p : PATTERNS) {
            try {
                Date d = new SimpleDateFormat(p).parse(date);
                return new SimpleDateFormat(pattern).format(d);
            } catch (ParseException e) {
                // try the next format
            }
        }
        return date;
    }
}
