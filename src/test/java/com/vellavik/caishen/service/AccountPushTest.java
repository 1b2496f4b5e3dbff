/*
 * Sends the broadcast for a tapped push notification and checks where the app's receiver sends the
 * user. The push JSON names the destination in oid and its target id in push_url. When a running
 * task has the home screen at its base, the receiver starts the target screen itself. On a cold
 * start it starts only home with the push attached, and home, once built, starts the target. setUp
 * points the app at the test server and clears the first-launch flag before any screen is built.
 */
package com.vellavik.caishen.service;

import static com.vellavik.caishen.TestServer.text;
import static com.vellavik.caishen.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.vellavik.caishen.R;
import com.vellavik.caishen.TestServer;
import com.vellavik.caishen.app.AppConfig;
import com.vellavik.caishen.ui.HomePageActivity;
import com.vellavik.caishen.ui.LoginRegActivity;
import com.vellavik.caishen.ui.ProductDetialsActivity;
import com.vellavik.caishen.ui.fmt.CouponMyActivity;
import com.vellavik.caishen.ui.supplier.SupplierDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/** A tapped push notification reaches service.MyReceiver and opens the screen its type names. */
@RunWith(RobolectricTestRunner.class)
public class AccountPushTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.url();
        app = RuntimeEnvironment.getApplication();
        AppConfig.setiSFirstLauncher(app, false);
    }

    private void opened(String extra) {
        // The action and the extra key are the ones the receiver listens for, and the extra
        // carries the push JSON as text.
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        intent.putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(intent);
        // Broadcast delivery runs on the main looper, which must be idled before the started
        // activities can be read.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void whileRunningTheScreenOpensOverHome() throws Exception {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, HomePageActivity.class);
        task.numActivities = 1;
        // A faked running task with HomePageActivity at its base makes the receiver treat the app
        // as already open.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        // Type 7 (coupons) for a guest: the login screen, which then goes on to the coupons, over home.
        opened("{\"type\":\"3\",\"oid\":\"7\",\"push_url\":\"\"}");
        // Started activities queue in order: first the login screen, which carries its next target
        // in the classes extra, and then home.
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginRegActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(CouponMyActivity.class, login.getSerializableExtra("classes"));
        assertEquals(HomePageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Type 16: the supplier whose id the push carries.
        opened("{\"type\":\"3\",\"oid\":\"16\",\"push_url\":\"1\"}");
        Intent shop = shadowOf(app).getNextStartedActivity();
        assertEquals(SupplierDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("id"));

        // A type it does not route: home alone.
        shadowOf(app).clearNextStartedActivities();
        opened("{\"type\":\"3\",\"oid\":\"99\",\"push_url\":\"\"}");
        assertEquals(HomePageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Type 13: the product whose id the push carries.
        opened("{\"type\":\"3\",\"oid\":\"13\",\"push_url\":\"1002\"}");
        showsTheProduct(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void fromAColdStartHomeOpensTheScreen() throws Exception {
        opened("{\"type\":\"3\",\"oid\":\"13\",\"push_url\":\"1002\"}");
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), launch.getComponent().getClassName());

        // Home is built from the launch intent the receiver started, and running its setup makes
        // it start the product screen from the push it carries.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, launch).setup().get();
        showsTheProduct(shadowOf(home).getNextStartedActivity());
    }

    /** The detail of product 1002, with its name and price from the stand-in. */
    private static void showsTheProduct(Intent intent) throws Exception {
        assertEquals(ProductDetialsActivity.class.getName(), intent.getComponent().getClassName());
        ProductDetialsActivity detail = Robolectric.buildActivity(ProductDetialsActivity.class, intent).setup().get();
        // The product loads from the server asynchronously, so the test waits for its name rather
        // than reading it at once.
        until(() -> text(detail, R.id.tv_name).startsWith("新鲜菠菜"));
        assertEquals("￥4.8", text(detail, R.id.tv_total_weight));
    }
}
