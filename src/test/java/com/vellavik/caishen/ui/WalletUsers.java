package com.vellavik.caishen.ui;

import com.vellavik.caishen.TestServer;
import com.vellavik.caishen.api.Apis;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.app.AppContext;
import com.vellavik.caishen.entity.User;
import com.vellavik.caishen.server.ShopServer;
import com.vellavik.caishen.util.MD5;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.Callable;

/** For the Wallet* tests: a new shop user, registered and logged in as the app's login screen does. */
final class WalletUsers {

    static User logInNewUser() throws Exception {
        TestServer.url();
        String mobile = "137" + (10000000 + (int) (Math.random() * 89999999));
        Map<String, String> code = Apis.getCode();
        code.put("mobile", mobile);
        code.put("type", "0");
        route(code);
        Map<String, String> register = Apis.userRegister();
        register.put("mobile", mobile);
        register.put("mobile_code", ShopServer.lastCode(mobile));
        register.put("password", MD5.getMD5("secret1"));
        route(register);
        Map<String, String> login = Apis.userLogin();
        login.put("mobile", mobile);
        login.put("password", MD5.getMD5("secret1"));
        login.put("platform", "android");
        User user = route(login).result.getDecryptObject(User.class);
        AppContext.getInstance().setUser(user);
        return user;
    }

    private static TestServer.Reply route(Map<String, String> map) throws Exception {
        TestServer.Reply reply = new TestServer.Reply();
        new NetWorks().http(RuntimeEnvironment.getApplication(), map, reply);
        TestServer.await(reply);
        if (reply.error != null) throw new AssertionError(reply.error);
        return reply;
    }

    /** Runs the main looper until the condition holds (requests and pay threads answer on it). */
    static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
