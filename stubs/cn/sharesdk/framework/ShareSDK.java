// Stand-in for ShareSDK's ShareSDK entry class (2.x initSDK API): there is no share service to
// register with, so initialising keeps nothing; OnekeyShare hands the content to Android's share
// chooser.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static void initSDK(Context context, String appKey) {
    }
}
