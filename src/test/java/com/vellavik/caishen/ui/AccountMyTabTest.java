/*
 * Logs a user in, renames the shop through updateUserInfo, stores the returned user in AppContext
 * and opens HomePageActivity on its my tab. It checks the name, then waits for the coupon count
 * and the avatar, which load asynchronously. Next it taps each entry in a table of view ids and
 * expected activities, and builds every started screen so that a screen failing on start fails the
 * test. The last entry, customer service, is then checked for its manager's details and its dial
 * intent.
 */
package com.vellavik.caishen.ui;

import static com.vellavik.caishen.TestServer.call;
import static com.vellavik.caishen.TestServer.click;
import static com.vellavik.caishen.TestServer.service;
import static com.vellavik.caishen.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.TestServer;
import com.vellavik.caishen.app.AppConfig;
import com.vellavik.caishen.app.AppContext;
import com.vellavik.caishen.entity.User;
import com.vellavik.caishen.ui.fmt.CouponMyActivity;
import com.vellavik.caishen.ui.fmt.HomeOrderActivity;
import com.vellavik.caishen.ui.supplier.CollectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The "my" tab of HomePageActivity (HomeMyFmt): who is logged in, the coupon count, and where each entry leads. */
@RunWith(RobolectricTestRunner.class)
public class AccountMyTabTest {

    @Test
    public void myTabShowsTheUserAndOpensEachEntry() throws Exception {
        User user = TestServer.loggedIn("secret1");
        Map<String, String> info = new HashMap<>();
        info.put("userid", user.getId() + "");
        info.put("name", "好味餐馆");
        // The user returned by the server replaces the logged-in one in AppContext, so the tab can
        // show the new shop name straight away.
        AppContext.getInstance().setUser(call(service().updateUserInfo(info)).result.getDecryptObject(User.class));
        AppConfig.setiSFirstLauncher(AppContext.getInstance(), false);
        HomePageActivity home = Robolectric.setupActivity(HomePageActivity.class);
        View v = home.getWindow().getDecorView();
        click(v, R.id.home_nav_my);
        assertEquals("好味餐馆", ((TextView) v.findViewById(R.id.tv_user_name)).getText().toString());
        // A new user holds the two welcome coupons.
        until(() -> "(2张)".equals(((TextView) v.findViewById(R.id.tv_coupon_num)).getText().toString()));
        until(() -> ((ImageView) v.findViewById(R.id.iv_per_pic)).getDrawable() != null);

        Object[][] entries = {
                {R.id.ll_purse, PurseMyActivity.class}, {R.id.ll_jifen, MyPointsActivity.class},
                {R.id.ll_coupon, CouponMyActivity.class}, {R.id.rl_order, HomeOrderActivity.class},
                {R.id.rl_mess, MessActivity.class}, {R.id.re_service, SerCenActivity.class},
                {R.id.rl_collect, CollectActivity.class}, {R.id.rl_new, NewProductActivity.class},
                {R.id.ib_setting, AboutActivity.class}, {R.id.re_service1, CustomSerActivity.class}};
        // opened keeps the intent of the last entry tapped, which is customer service, for use
        // after the loop.
        Intent opened = null;
        for (Object[] entry : entries) {
            click(v, (Integer) entry[0]);
            opened = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), opened.getComponent().getClassName());
            // Each target is created and set up with its own intent, so a screen that throws
            // during start breaks the test here.
            Robolectric.buildActivity(((Class<?>) entry[1]).asSubclass(android.app.Activity.class), opened).setup();
        }

        // Customer service shows the manager and dials the manager's phone.
        CustomSerActivity service = Robolectric.buildActivity(CustomSerActivity.class, opened).setup().get();
        until(() -> "王经理".equals(((TextView) service.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("03730000009", ((TextView) service.findViewById(R.id.tv_mobile)).getText().toString());
        service.findViewById(R.id.bt_call).performClick();
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL opens the dialer with the number filled in, so the number must match the one
        // shown on screen, prefixed with tel:.
        assertEquals("tel:03730000009", dial.getDataString());
    }
}
