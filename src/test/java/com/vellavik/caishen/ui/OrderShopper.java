package com.vellavik.caishen.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.vellavik.caishen.TestServer;
import com.vellavik.caishen.api.Apis;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.api.RetrofitUtils;
import com.vellavik.caishen.app.AppContext;
import com.vellavik.caishen.entity.User;
import com.vellavik.caishen.server.ShopServer;
import com.vellavik.caishen.util.MD5;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** The Order* tests' shopper: a new registered, logged-in user with a shop profile, and small waits. */
final class OrderShopper {
    static AppContext ac() {
        return (AppContext) RuntimeEnvironment.getApplication();
    }

    static TestServer.Reply route(Map<String, String> map) throws InterruptedException {
        TestServer.Reply reply = new TestServer.Reply();
        new NetWorks().http(ac(), map, reply);
        TestServer.await(reply);
        return reply;
    }

    /** Registers a new mobile, fills the shop profile (receiver, address) and logs it in as the app does. */
    static User logIn() throws Exception {
        TestServer.url();
        RetrofitUtils.getRetrofit(); // the logged-out client, so the login below builds one with the new user
        String mobile = "137" + (10000000 + (int) (Math.random() * 89999999));
        Map<String, String> code = Apis.getCode();
        code.put("mobile", mobile);
        code.put("type", "0");
        route(code);
        Map<String, String> register = Apis.userRegister();
        register.put("mobile", mobile);
        register.put("mobile_code", ShopServer.lastCode(mobile));
        register.put("password", MD5.getMD5("secret1"));
        User user = route(register).result.getDecryptObject(User.class);
        Map<String, String> info = new java.util.HashMap<>();
        info.put("userid", user.getId() + "");
        info.put("name", "好味餐厅");
        info.put("receiver", "王五");
        info.put("address", "北京市东城区一号");
        info.put("receiver_date", "09:00-10:00");
        TestServer.Reply saved = new TestServer.Reply();
        NetWorks.http(RetrofitUtils.getRetrofit().create(com.vellavik.caishen.api.NetService.class).updateUserInfo(info), saved);
        TestServer.await(saved);
        user = saved.result.getDecryptObject(User.class);
        ac().setUser(user);
        return user;
    }

    /** Puts a cart line on the server as the product screens do (addCart with a count). */
    static void cart(String attributeId, int num) throws InterruptedException {
        Map<String, String> map = Apis.addCart();
        map.put("userid", ac().getUserCode() + "");
        map.put("product_at_id", attributeId);
        map.put("num", num + "");
        route(map);
    }

    static TestServer.Reply call(io.reactivex.Observable<com.vellavik.caishen.base.BeanServerReturn> request) throws InterruptedException {
        TestServer.Reply reply = new TestServer.Reply();
        NetWorks.http(request, reply);
        TestServer.await(reply);
        return reply;
    }

    static com.vellavik.caishen.api.NetService service() {
        return RetrofitUtils.getRetrofit().create(com.vellavik.caishen.api.NetService.class);
    }

    /** An order paid online (status 0 "待付款") of count × the attribute, submitted as OrderAddActivity does. */
    static com.vellavik.caishen.entity.Orders order(String productId, String attributeId, int count) throws InterruptedException {
        Map<String, Object> map = Apis.addOrder();
        User user = ac().getUser_2();
        map.put("user_id", user.getId() + "");
        map.put("user_full_name", user.getReceiver());
        map.put("phone", user.getMobile());
        map.put("address", user.getAddress());
        map.put("pay_ment", "0");
        map.put("delivery_time", "0");
        Map<String, Object> line = new java.util.HashMap<>();
        line.put("productId", productId);
        line.put("productAttrId", attributeId);
        line.put("quantity", count);
        map.put("productInformation", java.util.Collections.singletonList(line));
        TestServer.Reply reply = new TestServer.Reply();
        new NetWorks().https(ac(), map, reply);
        TestServer.await(reply);
        return reply.result.getDecryptObject(com.vellavik.caishen.entity.Orders.class);
    }

    /** Tops the wallet up by Alipay, the provider reporting it paid. */
    static void recharge(String money) throws InterruptedException {
        Map<String, String> map = new java.util.HashMap<>();
        map.put("money", money);
        String pay = call(service().getPayRecharge(map)).result.getDecrypt();
        ShopServer.markPaid(pay.replaceFirst(".*out_trade_no=([^&]+).*", "$1"));
    }

    static java.math.BigDecimal balance() throws InterruptedException {
        return new java.math.BigDecimal(call(service().getUserPurse(new java.util.HashMap<String, String>())).result.getDecrypt());
    }

    /** The user's orders on the server (first page), newest first. */
    static List<com.vellavik.caishen.entity.Orders> orders() throws InterruptedException {
        Map<String, String> list = Apis.getOrder();
        list.put("page", "0");
        return route(list).result.getDecryptList(com.vellavik.caishen.entity.Orders.class);
    }

    /** Runs the main looper until the condition holds (requests to the stand-in answer on other threads). */
    static void until(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (done.call()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("condition never held");
    }

    static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Confirms the last MaterialDialog (MaterialDialogUtils.baseDialog). */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Views with this id under root, in layout order. */
    static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), id));
        return out;
    }

    /** Clicks the view showing this text, or the first clickable view holding it (a title bar's right button). */
    static void click(View root, String text) {
        View view = find(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View find(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
