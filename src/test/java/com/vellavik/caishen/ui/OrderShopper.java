package com.vellavik.caishen.ui;

import static com.vellavik.caishen.TestServer.call;
import static com.vellavik.caishen.TestServer.route;
import static com.vellavik.caishen.TestServer.service;

import android.app.Activity;
import android.view.View;

import com.vellavik.caishen.TestServer;
import com.vellavik.caishen.api.Apis;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.api.RetrofitUtils;
import com.vellavik.caishen.app.AppContext;
import com.vellavik.caishen.entity.User;
import com.vellavik.caishen.server.ShopServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

/** The Order* tests' shopper: a new registered, logged-in user with a shop profile, and small waits. */
final class OrderShopper {
    static AppContext ac() {
        return (AppContext) RuntimeEnvironment.getApplication();
    }

    /** Registers a new mobile, fills the shop profile (receiver, address) and logs it in as the app does. */
    static User logIn() throws Exception {
        TestServer.url();
        RetrofitUtils.getRetrofit(); // the logged-out client, so the login below builds one with the new user
        User user = TestServer.loggedIn("secret1");
        Map<String, String> info = new java.util.HashMap<>();
        info.put("userid", user.getId() + "");
        info.put("name", "好味餐厅");
        info.put("receiver", "王五");
        info.put("address", "北京市东城区一号");
        info.put("receiver_date", "09:00-10:00");
        user = call(service().updateUserInfo(info)).result.getDecryptObject(User.class);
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

    /** An order paid online (status 0 "待付款") of count × the attribute, submitted as OrderAddActivity does. */
    static com.vellavik.caishen.entity.Orders order(String productId, String attributeId, int count) throws InterruptedException {
        return order(count, productId, attributeId);
    }

    /** The same, with count × each attribute given as product id, attribute id pairs. */
    static com.vellavik.caishen.entity.Orders order(int count, String... ids) throws InterruptedException {
        Map<String, Object> map = Apis.addOrder();
        User user = ac().getLoginUser();
        map.put("user_id", user.getId() + "");
        map.put("user_full_name", user.getReceiver());
        map.put("phone", user.getMobile());
        map.put("address", user.getAddress());
        map.put("pay_ment", "0");
        map.put("delivery_time", "0");
        java.util.List<Map<String, Object>> lines = new java.util.ArrayList<>();
        for (int i = 0; i < ids.length; i += 2) {
            Map<String, Object> line = new java.util.HashMap<>();
            line.put("productId", ids[i]);
            line.put("productAttrId", ids[i + 1]);
            line.put("quantity", count);
            lines.add(line);
        }
        map.put("productInformation", lines);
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

    static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
