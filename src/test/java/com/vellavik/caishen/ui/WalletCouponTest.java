/*
 * Tests the coupon screens for a logged-in user on the test server: the coupon list and its
 * rebuild, redeeming a code, and binding a row. It also tests MyCouponActivity, which is given
 * carts through its intent. The exchange screen is built from the intent the coupon screen starts.
 * After a redemption the list is reloaded by a pause and resume of the coupon screen. The row test
 * reaches into the list fragment to bind one holder twice.
 */
package com.vellavik.caishen.ui;

import static com.vellavik.caishen.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vellavik.caishen.R;
import com.vellavik.caishen.TestServer;
import com.vellavik.caishen.entity.Cart;
import com.vellavik.caishen.ui.fmt.CouponListFragment;
import com.vellavik.caishen.ui.fmt.CouponMyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Coupons: the unused ones by tab, a code that adds one, a wrong or empty code refused; MyCouponActivity's carts. */
@RunWith(RobolectricTestRunner.class)
public class WalletCouponTest {

    @Test
    public void exchangeCodeAddsACouponToTheUnusedTab() throws Exception {
        TestServer.loggedIn("secret1");
        ActivityController<CouponMyActivity> coupons = Robolectric.buildActivity(CouponMyActivity.class).setup();
        // Coupons load in the background, so the two descriptions the user starts with are waited
        // for.
        until(() -> WalletUsers.texts(coupons.get(), R.id.tv_coupon_desc).size() == 2);
        assertEquals(Arrays.asList("满100减10", "满200减20"), WalletUsers.texts(coupons.get(), R.id.tv_coupon_desc));
        coupons.recreate();   // turned, as after a rotation: the tabs are made anew
        // After recreate the new tabs load the list again, so the wait repeats.
        until(() -> WalletUsers.texts(coupons.get(), R.id.tv_coupon_desc).size() == 2);

        // The title bar's right button, "兑换码使用".
        ((ViewGroup) coupons.get().findViewById(R.id.titleBar)).getChildAt(2).performClick();
        CouponExchangeActivity exchange = Robolectric.buildActivity(CouponExchangeActivity.class,
                shadowOf(coupons.get()).getNextStartedActivity()).setup().get();
        EditText code = exchange.findViewById(R.id.register_invitedCode);
        // The empty-code toast is checked at once with no wait, unlike the server's answers below.
        exchange.findViewById(R.id.btn_register).performClick();
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next click once the looper has run
        code.setText("NOSUCH");
        exchange.findViewById(R.id.btn_register).performClick();
        // A wrong code is rejected by the server, so its refusal toast is waited for.
        until(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
        code.setText("cs2024");
        exchange.findViewById(R.id.btn_register).performClick();
        // A valid code ends in a pop-up rather than a toast, so the pop-up appearing marks
        // success.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);

        // The pause and resume make the coupon screen show the list again, now with the redeemed
        // coupon third.
        coupons.pause().resume();
        until(() -> WalletUsers.texts(coupons.get(), R.id.tv_coupon_desc).size() == 3);
        assertEquals("满500减50", WalletUsers.texts(coupons.get(), R.id.tv_coupon_desc).get(2));
    }

    @Test
    public void aRecycledRowShowsABlankDescriptionBlank() throws Exception {
        TestServer.loggedIn("secret1");
        java.util.Map<String, String> code = new java.util.HashMap<>();
        code.put("couponCode", "CS2025");   // 满80减8, with no description
        // The code is redeemed through the service before the screen is built, so the list starts
        // with three coupons.
        TestServer.call(TestServer.service().exchangeCouponCode(code));
        CouponMyActivity coupons = Robolectric.buildActivity(CouponMyActivity.class).setup().get();
        until(() -> WalletUsers.texts(coupons, R.id.tv_coupon_desc).size() == 3);
        RecyclerView rv = null;
        // Among the fragments, the tab whose "type" argument is 1 is picked; its view is a
        // PullRecycler holding the RecyclerView.
        for (android.support.v4.app.Fragment f : coupons.getSupportFragmentManager().getFragments())
            if (f instanceof CouponListFragment && f.getArguments().getInt("type") == 1)
                rv = ((stay4it.widgets.pull.PullRecycler) f.getView()).getmRecyclerView();
        // One row bound to 满100减10's coupon, then to the one with no description.
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(0));
        // Binding the same holder to position 0 and then to 2 checks that a later bind clears a
        // description the earlier bind set.
        rv.getAdapter().onBindViewHolder(holder, 0);
        assertEquals("满100减10", ((TextView) holder.itemView.findViewById(R.id.tv_coupon_desc)).getText().toString());
        rv.getAdapter().onBindViewHolder(holder, 2);
        // Position 2 holds the redeemed coupon, whose credit is 8.
        assertEquals("8", ((TextView) holder.itemView.findViewById(R.id.tv_coupon_credit_value)).getText().toString());
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.tv_coupon_desc)).getText().toString());
    }

    @Test
    public void myCouponActivityListsTheCartsItIsGiven() {
        // The cart has two attributes, and only the first is checked.
        Cart cart = new Gson().fromJson("{\"name\":\"大白菜\",\"attribute\":[{\"isChecked\":1,\"goodsNum\":3,\"weight\":2.5,"
                + "\"price\":4.2,\"unit\":\"斤\"},{\"isChecked\":0,\"goodsNum\":1,\"weight\":1,\"price\":9,\"unit\":\"斤\"}]}", Cart.class);
        Intent intent = new Intent().putParcelableArrayListExtra("cartList", new ArrayList<>(Arrays.asList(cart)));
        MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("大白菜"), WalletUsers.texts(activity, R.id.tv_pro_mul_name));
        // Only the checked attribute counts: weight 3 × 2.5 = 7.5 and price 3 × 4.2 = 12.6. The
        // unchecked 1 × 9 is left out.
        assertEquals(Arrays.asList("7.5"), WalletUsers.texts(activity, R.id.tv_pro_mul_total_weight));
        assertEquals(Arrays.asList("￥12.6"), WalletUsers.texts(activity, R.id.tv_pro_total_price));
    }
}
