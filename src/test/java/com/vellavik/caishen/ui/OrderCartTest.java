/*
 * Drives the cart screen in Robolectric against the test server. A logged-in shopper puts three
 * lines in the cart, then the test taps reduce, add, a row checkbox and "check all", and reads the
 * total and the checkout button after each tap. Totals are polled with until because they change
 * only once server answers arrive. Each started screen is taken off the activity's shadow in the
 * order the taps made it, so the asserts must keep that order.
 */
package com.vellavik.caishen.ui;

import static com.vellavik.caishen.TestServer.all;
import static com.vellavik.caishen.TestServer.click;
import static com.vellavik.caishen.TestServer.confirm;
import static com.vellavik.caishen.TestServer.until;
import static com.vellavik.caishen.ui.OrderShopper.cart;
import static com.vellavik.caishen.ui.OrderShopper.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.entity.Cart;
import com.vellavik.caishen.ui.fmt.CartCollectFmt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The cart screen: lines and their attributes, counts, checks, delete, the start-send rule, summary, share, checkout. */
@RunWith(RobolectricTestRunner.class)
public class OrderCartTest {

    /**
     * One long walk through the cart, where each step starts from the state the step before left,
     * so the steps cannot be reordered or split.
     */
    @Test
    public void cartLinesCountsChecksAndTheStartSendPrice() throws Exception {
        OrderShopper.logIn();
        cart("100101", 4);   // 4 × 3.5
        cart("100102", 2);   // 2 × 32
        cart("100301", 1);   // 1 × 9.9
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        final TextView total = activity.findViewById(R.id.tv_total);
        final TextView go = activity.findViewById(R.id.tv_go_order);
        // The total is 4 × 3.5 + 2 × 32 + 1 × 9.9 = 14 + 64 + 9.9 = 87.9.
        until(() -> "合计￥87.9".equals(total.getText().toString()));
        assertEquals("去结算", go.getText().toString());
        List<View> names = all(root(activity), R.id.tv_att_name);
        // There are three attribute lines but only two product names, so 100101 and 100102 show
        // under one product row.
        assertEquals(3, names.size());
        assertEquals(2, all(root(activity), R.id.tv_pro_mul_name).size());

        // The last line (count 1): reducing it asks first, then the line and its product row go.
        all(root(activity), R.id.take_away_b_item_reduce).get(2).performClick();
        // The reduce on a count of 1 raises a dialog, and confirm answers it before the removal
        // happens.
        confirm();
        until(() -> "合计￥78".equals(total.getText().toString()));
        // 87.9 − 9.9 = 78, and the button shows a gap of 2, so the start-send price the screen
        // applies is 80.
        assertEquals("差2元", go.getText().toString());
        assertEquals(1, all(root(activity), R.id.tv_pro_mul_name).size());

        // One more cabbage: 5 × 3.5 + 64 reaches the start-send price.
        all(root(activity), R.id.take_away_b_item_add).get(0).performClick();
        // 5 × 3.5 + 64 = 17.5 + 64 = 81.5, which is at least 80.
        until(() -> "合计￥81.5".equals(total.getText().toString()));
        assertEquals("5", ((TextView) all(root(activity), R.id.take_away_tv_item_goods_num).get(0)).getText().toString());
        assertEquals("去结算", go.getText().toString());

        // Unchecking the box line leaves 17.5; "check all" brings it back.
        ((CheckBox) all(root(activity), R.id.cb_choose).get(2)).performClick();
        // Only the first product's 17.5 stays counted, and 80 − 17.5 = 62.5 is the gap on the
        // button.
        until(() -> "合计￥17.5".equals(total.getText().toString()));
        assertEquals("差62.5元", go.getText().toString());
        CheckBox cbAll = activity.findViewById(R.id.cb_all);
        assertTrue(!cbAll.isChecked());
        // Below the start-send price, the checkout tap starts no screen.
        go.performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        cbAll.performClick();
        until(() -> "合计￥81.5".equals(total.getText().toString()));

        // Summary, share and checkout.
        activity.findViewById(R.id.tv_collect).performClick();
        Intent collect = shadowOf(activity).getNextStartedActivity();
        assertEquals(CartCollectFmt.class.getName(), collect.getComponent().getClassName());
        // The summary screen is built from the intent the tap started, and settle lets its load
        // finish before its price is read.
        CartCollectFmt summary = Robolectric.buildActivity(CartCollectFmt.class, collect).setup().get();
        OrderShopper.settle();
        assertEquals("￥81.5", ((TextView) all(root(summary), R.id.tv_pro_total_price).get(0)).getText().toString());

        click(root(activity), "分享");
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());

        // With everything checked again and 81.5 over the threshold, the same tap now opens
        // checkout.
        go.performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderAddActivity.class.getName(), order.getComponent().getClassName());
        // Only checked lines travel, here the single product left, carrying its two attribute
        // lines.
        List<Cart> lines = order.getParcelableArrayListExtra("cartList");
        assertEquals(1, lines.size());
        assertEquals(2, lines.get(0).getAttribute().size());
    }
}
