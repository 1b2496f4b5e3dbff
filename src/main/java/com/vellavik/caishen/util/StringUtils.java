/*
 * Null-tolerant string checks, for input that may be absent or only whitespace.
 */
package com.vellavik.caishen.util;

/**
 * 字符串工具类
 */
public class StringUtils {

    private StringUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * null, "" or only whitespace
     */
    public static boolean isBlank(String str) {
        // trim() strips every character at or below a space, so "  \t" counts as blank.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * null or ""
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Two nulls are equal.
     */
    public static boolean isEquals(String actual, String expected) {
        // A null actual is handled here, so equals is only ever called on a non-null string.
        return actual == null ? expected == null : actual.equals(expected);
    }
}
