/*
 * Receives JPush broadcasts and branches on the intent action. Registration, custom messages,
 * received notifications, rich-push callbacks and connection changes are only logged. An opened
 * notification is routed to a screen: its extra JSON is parsed into a string map, and the type,
 * oid and push_url fields are handed to UIHelp.pushGoActivity.
 */
package com.vellavik.caishen.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.util.GsonUtil;
import com.vellavik.caishen.util.LogUtil;

import java.util.Map;

import static android.content.ContentValues.TAG;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every branch except the connection one reads its values from this bundle, and the
        // connection branch reads its boolean from the intent directly.
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            LogUtil.e("[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtil.e("[MyReceiver] 接收到推送下来的通知");
            // The notification id is read, but its value is not used.
            bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            LogUtil.e("附加消息"+bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            //打开自定义的Activity
            Map<String,String> map = GsonUtil.GsonToMaps(bundle.getString("cn.jpush.android.EXTRA"));
            LogUtil.e("用户点击打开了通知");
            // type and push_url are always read. Types 1 and 2 pass -1 in place of oid, so oid may
            // be absent for them. Any other type needs a numeric oid, and a missing or non-numeric
            // type or oid makes parseInt throw.
            int type = Integer.parseInt(map.get("type"));
            if(type == 1 || type ==2){
                UIHelp.pushGoActivity(context,Integer.parseInt(map.get("type")),-1,map.get("push_url"));
            }else{
                UIHelp.pushGoActivity(context,Integer.parseInt(map.get("type")),Integer.parseInt(map.get("oid")),map.get("push_url"));
            }

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            // Any other action is logged under both loggers and otherwise ignored.
            LogUtil.e("用户点击打开了通知Unhandled");
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }


}
