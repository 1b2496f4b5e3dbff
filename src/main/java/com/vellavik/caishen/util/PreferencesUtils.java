/*
 * Stores strings and booleans in one private SharedPreferences file and reads them back by key.
 * Each write opens its own editor and saves with apply(), so a read right after a write already
 * sees the new value while the disk write finishes in the background.
 */
package com.vellavik.caishen.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类, all values in one preference file.
 */
public class PreferencesUtils {

    private static final String PREFERENCE_NAME = "caishen";

    /**
     * Throwing here means that even a reflective call cannot create an instance.
     */
    private PreferencesUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Returns null when the key is absent.
     */
    public static String getString(Context context, String key) {
        // A null default lets callers tell a missing key from a stored empty string.
        return getPreferences(context).getString(key, null);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void removeKey(Context context, String key) {
        // After removal, getBoolean returns whatever default its caller passes.
        getPreferences(context).edit().remove(key).apply();
    }
}
