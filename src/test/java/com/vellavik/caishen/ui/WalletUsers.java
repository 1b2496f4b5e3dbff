package com.vellavik.caishen.ui;

import com.vellavik.caishen.TestServer;
import com.vellavik.caishen.api.Apis;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.app.AppContext;
import com.vellavik.caishen.entity.User;
import com.vellavik.caishen.server.ShopServer;
import com.vellavik.caishen.util.MD5;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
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

    /** Lays the screen out (lists make their rows then) and gives the texts of the views with this id. */
    static List<String> texts(Activity activity, int id) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 4000);
        List<String> out = new ArrayList<>();
        collect(decor, id, out);
        return out;
    }

    private static void collect(View view, int id, List<String> out) {
        if (view.getId() == id && view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, out);
    }

    /** The list row that shows this text in the view with this id. */
    static View row(Activity activity, int id, String text) {
        texts(activity, id);
        return find(activity.getWindow().getDecorView(), id, text);
    }

    private static View find(View view, int id, String text) {
        if (view.getParent() instanceof RecyclerView && view instanceof ViewGroup) {
            View shown = view.findViewById(id);
            return shown instanceof TextView && text.equals(((TextView) shown).getText().toString()) ? view : null;
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) return found;
            }
        return null;
    }

    /** The stay4it list screens' title bar (built in code, without an id). */
    static View titleBar(Activity activity) {
        return ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }
}
