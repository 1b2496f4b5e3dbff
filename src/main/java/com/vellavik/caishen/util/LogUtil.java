package com.vellavik.caishen.util;

import android.util.Log;

/**
 * Log统一管理类
 */
public class LogUtil {

    private static final String TAG = "caishen";

    private LogUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void e(String msg) {
        // android.util.Log throws on a null message, so null is logged as "null".
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
