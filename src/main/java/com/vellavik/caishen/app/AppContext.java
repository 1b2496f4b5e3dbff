/*
 * Application object that keeps the logged-in user, an in-memory cart list and a few static
 * values, and starts the speech, crash-reporting, sharing and push SDKs in onCreate. The user is
 * cached in a field and persisted as JSON under the preference key "user_info". getUserCode,
 * getAreaId, getLoginUser and isLogin read that key only while the field is null. setUser writes
 * to both places, and logout clears both. Because of that lazy load, a user saved in an earlier
 * session is picked up on first access.
 */
package com.vellavik.caishen.app;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.iflytek.cloud.SpeechUtility;
import com.vellavik.caishen.entity.Cart;
import com.vellavik.caishen.entity.User;
import com.vellavik.caishen.util.GsonUtil;
import com.vellavik.caishen.util.LogUtil;
import com.vellavik.caishen.util.PreferencesUtils;
import com.tencent.bugly.Bugly;

import java.util.ArrayList;
import java.util.List;

public class AppContext extends MultiDexApplication {
    /**
     * Set in onCreate and returned by getInstance.
     */
    private static AppContext instance;
    private User user;
    private List<Cart> cartList = new ArrayList<>();
    public static int tanChuang;
    public static int WX_PAY_TYPE;

    public AppContext() {
    }

    /**
     * Returns the object stored by onCreate. If called before onCreate, it constructs a new
     * AppContext and stores that instead.
     */
    public static AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so that getInstance returns this running application from here on.
        instance = this;
        com.seltalix.utilslibrary.util.Ext.INSTANCE.with(this);
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APPID");
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true); //第一个参数为上下文对象（Context），第二个参数为App ID，第三个参数是否开启调试模式，true为开启
        ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY");
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so secondary dex files can be loaded before onCreate and
        // the SDK setup run.
        MultiDex.install(base);
    }

    /**
     * Returns -1 when no user is cached or stored. Otherwise it returns the user's id, loading the
     * user from "user_info" on first use.
     */
    public int getUserCode() {
        int userCode = -1;
        if (user == null) {
            user = GsonUtil.GsonToBean(PreferencesUtils.getString(this, "user_info"), User.class);
        }
        if (user != null) {
            userCode = user.getId();
        }
        return userCode;
    }

    /*
    获取区域id
     */
    public int getAreaId() {
        int areaId = -1;
        if (user == null) {
            user = GsonUtil.GsonToBean(PreferencesUtils.getString(this, "user_info"), User.class);
        }
        if (user != null) {
            areaId = user.getAreaid();
        }
        LogUtil.e("areaId=" + areaId);
        return areaId;
    }

    public User getLoginUser() {
        if (user == null) {
            user = GsonUtil.GsonToBean(PreferencesUtils.getString(this, "user_info"), User.class);
        }
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        PreferencesUtils.putString(this, "user_info", GsonUtil.GsonString(user));
    }

    public boolean isLogin() {
        return getLoginUser() != null;
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Clearing the field is required because the getters read preferences only while it is
        // null. Without this, the old user would still be returned.
        this.user = null;

        AppConfig.setIsAutoLogin(this, false);
        PreferencesUtils.removeKey(this, "user_info");
    }

    /**
     * Returns the live list, so callers' changes show up everywhere. It is not persisted.
     */
    public List<Cart> getCartList() {
        return cartList;
    }

    /**
     * Static, so a single value is shared by all code.
     */
    public static int startSendPrice;

    public static int getStartSendPrice() {
        return startSendPrice;
    }

    public static void setStartSendPrice(int sendPrice) {
        startSendPrice = sendPrice;
    }
}
