package com.vellavik.caishen.app;

import android.content.Context;

import com.vellavik.caishen.util.PreferencesUtils;

/**
 * App flags kept in preferences.
 */
public class AppConfig {

    private static final String IS_AUTO_LOGIN = "isAutoLogin";
    private static final String IS_FIRST_LAUNCHER = "isFirstLauncher";

    public static void setIsAutoLogin(Context context, boolean isAutoLogin) {
        PreferencesUtils.putBoolean(context, IS_AUTO_LOGIN, isAutoLogin);
    }

    /**
     * LeadActivity clears it once the guide pages have been shown.
     */
    public static void setiSFirstLauncher(Context context, boolean isFirstLauncher) {
        PreferencesUtils.putBoolean(context, IS_FIRST_LAUNCHER, isFirstLauncher);
    }

    /**
     * True until setiSFirstLauncher(context, false).
     */
    public static boolean isFirstLauncher(Context context) {
        return PreferencesUtils.getBoolean(context, IS_FIRST_LAUNCHER, true);
    }
}
