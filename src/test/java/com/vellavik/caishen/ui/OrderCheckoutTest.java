/*
 * Runs the checkout screen against the test server with cart entries read back from the service,
 * as the cart would pass them. Each editor the checkout opens for a result (the remark and the
 * coupon picker) is built by hand from the started intent. Its result is then handed back through
 * receiveResult, and only after that does the checkout show the new value. After submit, the
 * asserts read the stored order and what is left in the cart on the server.
 */
package com.vellavik.caishen.ui;

import static com.vellavik.caishen.TestServer.call;
import static com.vellavik.caishen.TestServer.click;
import static com.vellavik.caishen.TestServer.service;
import static com.vellavik.caishen.TestServer.until;
import static com.vellavik.caishen.ui.OrderShopper.cart;
import static com.vellavik.caishen.ui.OrderShopper.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.api.Apis;
import com.vellavik.caishen.TestServer;
import com.vellavik.caishen.entity.Cart;
import com.vellavik.caishen.entity.Orders;
import com.vellavik.caishen.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Checkout: receiver from the stored user, remark, a coupon chosen and brought back, delivery time, submit. */
@RunWith(RobolectricTestRunner.class)
public class OrderCheckoutTest {

    /**
     * Reads page 0 of the logged-in user's cart straight from the service, decrypted into Cart
     * entries. It builds the checkout intent and also checks what an order leaves behind.
     */
    private static List<Cart> serverCart() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("userid", OrderShopper.ac().getUserCode() + "");
        map.put("page", "0");
        return call(service().getAllCart(map)).result.getDecryptList(Cart.class);
    }

    @Test
    public void orderWithRemarkAndCouponLeavesTheCart() throws Exception {
        User user = OrderShopper.logIn();
        cart("100101", 4);   // 14
        cart("100102", 4);   // 128, deposit 4 × 5
        cart("100301", 2);   // stays in the cart
        // Dropping the second entry keeps it out of checkout, and the closing asserts show it is
        // the 100301 line that stays.
        List<Cart> lines = serverCart();
        lines.remove(1);
        Intent start = new Intent().putParcelableArrayListExtra("cartList", new ArrayList<>(lines));
        OrderAddActivity activity = Robolectric.buildActivity(OrderAddActivity.class, start).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        TextView total = activity.findViewById(R.id.tv_total_price);
        TextView coupon = activity.findViewById(R.id.tv_coupon_value);
        // goods 142 + deposit 20 + freight 5; one registration coupon (满100减10) fits.
        until(() -> "￥167".equals(total.getText().toString()));
        // The receiver name, mobile and address come from the stored user, with no input on this
        // screen.
        assertEquals("王五", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(user.getMobile(), ((TextView) activity.findViewById(R.id.tv_mobile)).getText().toString());
        assertEquals("北京市东城区一号", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
        // Before a coupon is picked, the row only counts the usable ones.
        assertEquals("1张代金券可用", coupon.getText().toString());

        // The remark editor hands its text back.
        activity.findViewById(R.id.tv_order_remark).performClick();
        ShadowActivity.IntentForResult remarkStart = shadow.getNextStartedActivityForResult();
        OrderAddRemark remark = Robolectric.buildActivity(OrderAddRemark.class, remarkStart.intent).setup().get();
        ((EditText) remark.findViewById(R.id.et_remark)).setText("不要辣");
        click(root(remark), "完成");
        // Without this hand-back, the remark editor's result never reaches the checkout and its
        // remark line keeps its old text.
        shadow.receiveResult(remarkStart.intent, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        assertEquals("不要辣", ((TextView) activity.findViewById(R.id.tv_order_remark)).getText().toString());

        // The coupon picker: the chosen coupon comes back and the quote takes it off.
        activity.findViewById(R.id.ll_coupon).performClick();
        ShadowActivity.IntentForResult couponStart = shadow.getNextStartedActivityForResult();
        OrderChooseCouponActivity chooser = Robolectric.buildActivity(OrderChooseCouponActivity.class, couponStart.intent).setup().get();
        // settle lets the picker's coupon list load before the entry labelled 10 is tapped.
        OrderShopper.settle();
        click(root(chooser), "10");
        assertEquals("￥ 10", ((TextView) chooser.findViewById(R.id.tv_coupon_total)).getText().toString());
        chooser.findViewById(R.id.submit).performClick();
        shadow.receiveResult(couponStart.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // 167 − 10 = 157 once the chosen coupon comes back.
        until(() -> "￥157".equals(total.getText().toString()));
        assertEquals("共使用1张，抵扣金额￥10元", coupon.getText().toString());

        // Deliver at once, submit: the order is on the server and on its way to payment.
        activity.findViewById(R.id.rb_time_1).performClick();
        // settle before submit, so no quote still in flight changes the order's price after the
        // tap.
        OrderShopper.settle();
        activity.findViewById(R.id.bt_order_submit).performClick();
        // Submit counts as done only when the next screen has started and this one is finishing.
        until(() -> shadow.getNextStartedActivity() != null && activity.isFinishing());
        List<Orders> orders = OrderShopper.orders();
        assertEquals(1, orders.size());
        assertEquals("157", orders.get(0).getTotalPrice());
        assertEquals("不要辣", orders.get(0).getRemark());
        // The delivery choice tapped above is stored as "0".
        assertEquals("0", orders.get(0).getDeliveryTime());
        // Two order lines, one for each attribute of the 100101/100102 product.
        assertEquals(2, orders.get(0).getOrderList().size());
        List<Cart> left = serverCart();
        assertEquals(1, left.size());
        assertEquals("100301", left.get(0).getAttribute().get(0).getAttributeId());
    }

    /**
     * Picking the second payment option withdraws the coupon offer and disables the coupon row.
     */
    @Test
    public void cashOnDeliveryTakesNoCoupon() throws Exception {
        OrderShopper.logIn();
        cart("100102", 4);
        Intent start = new Intent().putParcelableArrayListExtra("cartList", new ArrayList<>(serverCart()));
        OrderAddActivity activity = Robolectric.buildActivity(OrderAddActivity.class, start).setup().get();
        TextView coupon = activity.findViewById(R.id.tv_coupon_value);
        // Waits for the quote first, so the switch below changes a row that already offered a
        // coupon.
        until(() -> "1张代金券可用".equals(coupon.getText().toString()));
        activity.findViewById(R.id.rb_payment_1).performClick();
        until(() -> "货到付款不支持代金券使用".equals(coupon.getText().toString()));
        assertTrue(!activity.findViewById(R.id.ll_coupon).isEnabled());
    }
}
