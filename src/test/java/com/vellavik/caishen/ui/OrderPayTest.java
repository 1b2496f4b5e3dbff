/*
 * Pays an order made by OrderShopper through OrderPayActivity, which gets the order as the "order"
 * extra. The wallet test is refused while the balance is empty, then succeeds after a top-up of
 * 100. The WeChat test asks the server for a prepay order, then hands WXPayEntryActivity SDK
 * answers built by hand for success and for cancellation.
 */
package com.vellavik.caishen.ui;

import static com.vellavik.caishen.TestServer.confirm;
import static com.vellavik.caishen.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.vellavik.caishen.R;
import com.vellavik.caishen.app.AppContext;
import com.vellavik.caishen.entity.Orders;
import com.vellavik.caishen.ui.fmt.HomeOrderActivity;
import com.vellavik.caishen.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** Paying an order: from the wallet (refused above the balance), and by WeChat through the real SDK. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    /**
     * Builds the pay screen through its full lifecycle with the order as the "order" extra, so the
     * amount is already shown when the screen is returned.
     */
    private static OrderPayActivity payScreen(Orders order) {
        return Robolectric.buildActivity(OrderPayActivity.class, new Intent().putExtra("order", order)).setup().get();
    }

    @Test
    public void walletPaysOnlyWithinTheBalance() throws Exception {
        OrderShopper.logIn();
        Orders order = OrderShopper.order("1003", "100301", 9);   // 89.1 + freight 5
        OrderPayActivity activity = payScreen(order);
        // The amount is 9 × 9.9 = 89.1 for the goods plus 5 freight, which gives 94.1.
        assertEquals("￥94.1", ((TextView) activity.findViewById(R.id.tv_money)).getText().toString());

        // An empty wallet: refused, the order stays unpaid.
        activity.findViewById(R.id.rl_purse).performClick();
        confirm();
        until(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // Status 0 is unpaid; once the wallet payment goes through, the server reports 2.
        assertEquals(0, OrderShopper.orders().get(0).getOrderStatus());

        OrderShopper.recharge("100");
        activity.findViewById(R.id.rl_purse).performClick();
        confirm();
        until(() -> activity.isFinishing());
        assertEquals(HomeOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, OrderShopper.orders().get(0).getOrderStatus());
        // What remains is 100 − 94.1 = 5.9. compareTo is used so that a different scale, such as
        // 5.90, still matches.
        assertEquals(0, new BigDecimal("5.9").compareTo(OrderShopper.balance()));
    }

    @Test
    public void weChatIsAskedAndItsResultHandled() throws Exception {
        OrderShopper.logIn();
        OrderPayActivity activity = payScreen(OrderShopper.order("1003", "100301", 9));
        activity.findViewById(R.id.rl_wxpay).performClick();
        // The button is enabled again once the prepay request has returned, so the wait marks the
        // end of that call.
        until(() -> activity.findViewById(R.id.rl_wxpay).isEnabled());
        // The server made a prepay order (no error toast); with no WeChat app here the order stays unpaid.
        assertEquals("获取订单中...", ShadowToast.getTextOfLatestToast());
        // WX_PAY_TYPE is static state on AppContext set by the pay screen, and it is still set
        // when the callback screens below are built.
        assertEquals(OrderPayActivity.WX_PAY_ORDER, AppContext.WX_PAY_TYPE);
        assertEquals(0, OrderShopper.orders().get(0).getOrderStatus());

        // WeChat's answer, as its callback delivers it.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        paid.errCode = 0;
        entry.onResp(paid);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeOrderActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());

        WXPayEntryActivity cancelled = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp back = new PayResp();
        // -2 is the SDK's user-cancel code: the screen shows only a toast and opens nothing.
        back.errCode = -2;
        cancelled.onResp(back);
        assertEquals("已取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(cancelled).getNextStartedActivity());
    }
}
