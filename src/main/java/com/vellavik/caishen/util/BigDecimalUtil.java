/*
 * Static helpers that route add, subtract, multiply and divide through BigDecimal and return a
 * double, plus a minimum and two pass-throughs to DataUtils.
 */
package com.vellavik.caishen.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on doubles: each operand goes through BigDecimal.valueOf, so 0.1 + 0.2
 * gives 0.3.
 */
public class BigDecimalUtil {

    private BigDecimalUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        // For example, mul(1.1, 1.1) gives 1.21, where plain double multiplication gives
        // 1.2100000000000002.
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * Rounds half up to scale decimals.
     */
    public static double div(double v1, double v2, int scale) {
        // For example, div(10, 3, 2) gives 3.33 and div(2, 3, 2) gives 0.67. A v2 of 0 makes
        // BigDecimal throw ArithmeticException.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double returnMin(double v1, double v2) {
        return Math.min(v1, v2);
    }

    public static String removeBigDecimalZero(BigDecimal bg) {
        return DataUtils.removeBigDecimalZero(bg);
    }

    public static String removeBigDecimalZero(String str) {
        return DataUtils.removeBigDecimalZero(str);
    }
}
