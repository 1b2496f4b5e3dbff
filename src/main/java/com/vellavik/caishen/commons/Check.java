/*
 * Static input validators for passwords, alphanumeric text, names, addresses and postcodes, plus a
 * two-second click throttle kept in one static timestamp.
 */
package com.vellavik.caishen.commons;

import com.vellavik.caishen.util.StringUtils;

public class Check {
    public static boolean isPassWord(String pass) {
        // Length is measured after trim, so "  abc  " fails.
        if (StringUtils.isNotBlank(pass) && pass.trim().length() >= 6) {
            return true;
        }
        return false;
    }

    /**
     * 判断是不是英文加数字
     */
    public static boolean checkIsWordsNum(String wordsNum) {
        if (wordsNum != null) {
            return wordsNum.trim().matches("^[A-Za-z0-9]+$");
        } else {
            return false;
        }
    }


    public static boolean nameCheck(String name) {
        if (StringUtils.isNotBlank(name) && name.length() >= 2 && name.length() <= 15) {
            return true;
        }
        return false;
    }

    /**
     * 收货地址判断
     */
    public static boolean addressCheck(String name) {
        if (StringUtils.isNotBlank(name) && name.length() >= 5 && name.length() <= 60) {
            return true;
        }
        return false;
    }

    /**
     * 邮政编码
     */

    public static boolean checkPost(String post) {
        // matches requires the whole string to be six digits with a non-zero first digit: 100080
        // passes, 012345 fails.
        boolean isPost = post.matches("[1-9]\\d{5}(?!\\d)");
        return isPost;
    }

    /**
     * 快速点击
     */
    private static long lastClickTime;

    /**
     * Returns true within 2000 ms of the last accepted click without moving the timestamp, so the
     * window counts from that click. All callers share one timestamp.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 2000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


}
