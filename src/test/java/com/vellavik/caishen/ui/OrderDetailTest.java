/*
 * Opens an order's detail screen the way a list row does, with the order id as the "param" extra,
 * and reads its fields once the status text has loaded. From the detail, the goods row opens the
 * goods screen, whose export draws the goods into a PNG under external storage and offers it
 * through the share chooser. Orders are placed and paid through OrderShopper and the service.
 * Later states come from route calls and need a newly built detail to show them. FileProvider's
 * static cache is cleared before each export, and the export tests depend on that.
 */
package com.vellavik.caishen.ui;

import static com.vellavik.caishen.TestServer.call;
import static com.vellavik.caishen.TestServer.click;
import static com.vellavik.caishen.TestServer.confirm;
import static com.vellavik.caishen.TestServer.next;
import static com.vellavik.caishen.TestServer.route;
import static com.vellavik.caishen.TestServer.service;
import static com.vellavik.caishen.TestServer.text;
import static com.vellavik.caishen.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.vellavik.caishen.R;
import com.vellavik.caishen.api.Apis;
import com.vellavik.caishen.entity.Orders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.math.BigDecimal;
import java.util.Map;

/** An order's detail as the list row opens it, its goods list and their exported picture, and the refund of a paid order. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    /**
     * Builds the detail for one order and waits until the status is filled in, which marks its
     * load as finished.
     */
    private static OrderDetialsActivity detail(Orders order) throws Exception {
        // As the list row opens it: UIHelp.goParam with the order id.
        OrderDetialsActivity screen = Robolectric.buildActivity(OrderDetialsActivity.class,
                new Intent().putExtra("param", order.getOrderId())).setup().get();
        until(() -> text(screen, R.id.tv_order_status).length() > 0);
        return screen;
    }

    @Test
    public void detailShowsTheOrderAndItsGoodsExportAsAPicture() throws Exception {
        OrderShopper.logIn();
        Orders order = OrderShopper.order("1003", "100301", 9);
        OrderDetialsActivity screen = detail(order);
        assertEquals("待付款", text(screen, R.id.tv_order_status));
        assertEquals("￥89.1", text(screen, R.id.tv_goods_money));
        assertEquals("￥5", text(screen, R.id.tv_distribution_cost));
        assertEquals("￥94.1", text(screen, R.id.tv_total_money));
        assertEquals("共1类", text(screen, R.id.tv_goods_num));
        assertEquals("订单编号：" + order.getOid(), text(screen, R.id.tv_order_oid));
        assertEquals("立即配送", text(screen, R.id.tv_r_time));
        assertEquals("在线支付", text(screen, R.id.tv_payment));
        assertEquals("去付款", text(screen, R.id.btn_mall_order_operate));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_refund_tip).getVisibility());

        screen.findViewById(R.id.rl_goods_info).performClick();
        // next takes the screen this tap started from the detail's shadow and builds it.
        OrderProductActivity goods = next(screen, OrderProductActivity.class);
        assertEquals(order.getOid(), text(goods, R.id.tv_order_oid));
        assertEquals("黄心土豆", text(goods, R.id.tv_pro_mul_name));
        assertEquals("￥89.1", text(goods, R.id.tv_pro_total_price));
        assertEquals("￥94.1", text(goods, R.id.tv_total_money));

        // 导出: the goods drawn into a PNG, handed to the share chooser. (FileProvider keeps the roots it
        // resolved once per JVM; each Robolectric test has its own folders.)
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        click(OrderShopper.root(goods), "导出");
        Intent chooser = shadowOf(goods).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared URI's last segment is the file name, which the test looks up in the image
        // folder under external storage.
        String name = ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment();
        File picture = new File(new File(Environment.getExternalStorageDirectory(), "image"), name);
        // The picture must decode to a bitmap with some height, so a written but empty or broken
        // file fails here.
        assertTrue(BitmapFactory.decodeFile(picture.getPath()).getHeight() > 0);
    }

    /**
     * Both halves check that a step missing what it needs starts no screen.
     */
    @Test
    public void stepsWithoutTheirOrderOrPictureStartNothing() throws Exception {
        OrderShopper.logIn();
        // A detail whose order is not found keeps its buttons from acting on no order.
        OrderDetialsActivity missing = Robolectric.buildActivity(OrderDetialsActivity.class,
                new Intent().putExtra("param", "no-such-order")).setup().get();
        // A missing order never fills the status, so the wait keys on the error logged under the
        // "caishen" tag.
        until(() -> ShadowLog.getLogsForTag("caishen").stream().anyMatch(l -> "错误信息：订单不存在".equals(l.msg)));
        for (int id : new int[]{R.id.bt_order_re, R.id.rl_goods_info, R.id.btn_mall_order_operate}) {
            click(OrderShopper.root(missing), id);
        }
        // None of the three buttons started anything.
        assertNull(shadowOf(missing).getNextStartedActivity());

        // 导出 where the picture folder cannot be made (a file holds its name): nothing to share.
        OrderDetialsActivity screen = detail(OrderShopper.order("1003", "100301", 9));
        screen.findViewById(R.id.rl_goods_info).performClick();
        OrderProductActivity goods = next(screen, OrderProductActivity.class);
        File folder = new File(Environment.getExternalStorageDirectory(), "image");
        folder.getParentFile().mkdirs();
        // A plain file takes the name "image", so the folder cannot be created in its place.
        assertTrue(folder.createNewFile());
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        click(OrderShopper.root(goods), "导出");
        // The export then shares nothing.
        assertNull(shadowOf(goods).getNextStartedActivity());
    }

    @Test
    public void aPaidOrderCancelledShowsItsRefund() throws Exception {
        OrderShopper.logIn();
        OrderShopper.recharge("100");
        Orders order = OrderShopper.order("1003", "100301", 9);
        Map<String, String> pay = new java.util.HashMap<>();
        pay.put("orderId", order.getOrderId());
        // The wallet pays 94.1 of the 100 recharged.
        call(service().pursePayOrder(pay));
        OrderDetialsActivity screen = detail(order);
        assertEquals("待发货", text(screen, R.id.tv_order_status));
        assertTrue(text(screen, R.id.tv_pay_time).startsWith("付款时间："));
        // A paid order is returned through the service line: 申请退货 asks, then dials.
        assertEquals("申请退货", text(screen, R.id.bt_order_cancel));
        screen.findViewById(R.id.bt_order_cancel).performClick();
        confirm();
        // The cancel button of a paid order dials instead of cancelling.
        assertEquals(Intent.ACTION_DIAL, shadowOf(screen).getNextStartedActivity().getAction());

        // The shop cancels it: the money goes back to the wallet and the detail offers the refund.
        Map<String, String> cancel = Apis.cancelOrder();
        cancel.put("orderId", order.getOrderId());
        route(cancel);
        // compareTo is used, not equals, so a balance such as 100.00 with another scale still
        // matches 100; the full 94.1 came back.
        assertEquals(0, new BigDecimal("100").compareTo(OrderShopper.balance()));
        // A new detail is built because the first one still shows the paid state.
        screen = detail(order);
        assertEquals("已取消", text(screen, R.id.tv_order_status));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_refund_tip).getVisibility());
        screen.findViewById(R.id.tv_refund_tip).performClick();
        OrderRefundDetailsActivity refund = next(screen, OrderRefundDetailsActivity.class);
        // The refund screen loads on its own, so the wait is on its total.
        until(() -> text(refund, R.id.tv_order_refund_total).contains("94.1"));
        assertEquals("￥94.1", text(refund, R.id.tv_order_refund_total));
        assertEquals("￥89.1", text(refund, R.id.tv_order_refund_goods));
        // Freight reads 5.0 here while the detail shows ￥5.
        assertEquals("￥5.0", text(refund, R.id.tv_order_refund_freight));
        // 100301 carries no deposit, so the deposit row stays hidden.
        assertEquals(View.GONE, refund.findViewById(R.id.rl_order_refund_deposit).getVisibility());
        assertEquals("黄心土豆", text(refund, R.id.tv_pro_name));
        assertEquals("￥89.1", text(refund, R.id.tv_pro_total_price));
    }
}
