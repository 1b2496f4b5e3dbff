package com.vellavik.caishen.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast统一管理类
 *
 */

public class ToastUtils {

    /**
     * 是否显示Toast
     */
    public static boolean isShow = true;

    private ToastUtils() {
        // Throwing blocks reflective construction of this static holder.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 短时间显示Toast 信息来自String
     *
     * @param context 上下文
     * @param text    消息
     */
    public static void showShort(Context context, CharSequence text) {
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        if (isShow)
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 短时间显示Toast 信息来自资源
     *
     * @param context 上下文
     * @param res     资源id
     */
    public static void showShort(Context context, int res) {
        // res must be a valid string resource, or Android's resource lookup throws.
        if (isShow)
            Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
    }

    /**
     * 长时间显示Toast 信息来自String
     *
     * @param context 上下文
     * @param text    消息
     */
    public static void showLong(Context context, CharSequence text) {
        if (isShow)
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * 长时间显示Toast 信息来自资源
     *
     * @param context 上下文
     * @param res     资源Id
     */
    public static void showLong(Context context, int res) {

        if (StringUtils.isBlank(res+""))return;

        if (isShow)
            Toast.makeText(context, res
                    , Toast.LENGTH_LONG).show();
    }

    /**
     * 显示自定义时长的Toast
     *
     * @param context 上下文
     * @param msg     toast内容
     * @param duration    显示时长 (Toast.LENGTH_SHORT  , Toast.LENGTH_LONG)
     **/
    public static void show(Context context, CharSequence msg, int duration) {
        if (StringUtils.isBlank(msg+""))return;
        if (isShow)
            Toast.makeText(context, msg, duration).show();
    }

    /**
     * 短时间显示Toast
     *
     * @param msg 消息体
     **/
    public static void show(Context context, CharSequence msg) {
        if (StringUtils.isBlank(msg+""))return;
        if (isShow) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示自定义时长的Toast
     *
     * @param res 资源id
     **/
    public static void show(Context context, int res, int duration) {
        if (StringUtils.isBlank(res+""))return;
        if (isShow) {
            // duration is passed to Toast unchanged, so it should be Toast.LENGTH_SHORT or
            // Toast.LENGTH_LONG.
            Toast.makeText(context, res, duration).show();
        }
    }

    public static void show(Context context, int res) {
        if (StringUtils.isBlank(res+""))return;
        if (isShow) {
            Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
        }
    }

}
