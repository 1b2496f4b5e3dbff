package com.vellavik.caishen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.vellavik.caishen.api.Apis;
import com.vellavik.caishen.api.NetService;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.api.RetrofitUtils;
import com.vellavik.caishen.app.AppContext;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.entity.User;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.server.ShopServer;
import com.vellavik.caishen.util.MD5;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop server's stand-in, started once per test JVM, a listener that waits for its answer, and the steps the
 * screen tests share: waiting on the main looper, requests, a fresh logged-in user, finding and clicking views.
 */
public final class TestServer {
    private static String url;

    public static synchronized String url() throws Exception {
        if (url == null) {
            url = ShopServer.start(0);
            System.setProperty("caishen.server", url);
        }
        return url;
    }

    /** Runs the main looper until the request through the app's api layer has finished. */
    public static void await(Reply reply) throws InterruptedException {
        for (int i = 0; i < 1000 && !reply.done; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        if (!reply.done) throw new AssertionError("no reply from the stand-in");
    }

    public static class Reply extends CallbackListener {
        public BeanServerReturn result;
        public String error;
        public boolean done;

        @Override
        public void onSuccess(BeanServerReturn result) {
            this.result = result;
        }

        @Override
        public void onErron(int code, String message) {
            error = message;
        }

        @Override
        public void onFinsh() {
            done = true;
        }
    }

    /** Runs the main looper until the condition holds (requests and pay threads answer on it). */
    public static void until(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            if (done.call()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("condition never held");
    }

    /** Sends a Route/v3 request (an Apis map) as the screens do and waits for the answer. */
    public static Reply route(Map<String, String> map) throws InterruptedException {
        Reply reply = new Reply();
        new NetWorks().http(RuntimeEnvironment.getApplication(), map, reply);
        await(reply);
        return reply;
    }

    /** Sends a NetService request and waits for the answer. */
    public static Reply call(Observable<BeanServerReturn> request) throws InterruptedException {
        Reply reply = new Reply();
        NetWorks.http(request, reply);
        await(reply);
        return reply;
    }

    public static NetService service() {
        return RetrofitUtils.getRetrofit().create(NetService.class);
    }

    public static String newMobile() {
        return "137" + (10000000 + (int) (Math.random() * 89999999));
    }

    /** Registers a fresh mobile on the stand-in and keeps it as the logged-in user. */
    public static User loggedIn(String password) throws Exception {
        url();
        String mobile = newMobile();
        Map<String, String> code = Apis.getCode();
        code.put("mobile", mobile);
        code.put("type", "0");
        route(code);
        Map<String, String> register = Apis.userRegister();
        register.put("mobile", mobile);
        register.put("mobile_code", ShopServer.lastCode(mobile));
        register.put("password", MD5.getMD5(password));
        User user = route(register).result.getDecryptObject(User.class);
        AppContext.getInstance().setUser(user);
        return user;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Builds the activity the screen started last, which must be of this class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the text as a finger would: the nearest view holding it that listens for clicks. */
    public static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Views with this id under root, in layout order. */
    public static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), id));
        return out;
    }

    /** Confirms the last MaterialDialog (MaterialDialogUtils.baseDialog). */
    public static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
