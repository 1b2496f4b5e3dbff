package com.vellavik.caishen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.vellavik.caishen.TestServer;
import com.vellavik.caishen.api.OkHttp3Utils;
import com.vellavik.caishen.entity.User;
import com.vellavik.caishen.ui.LabListActivity;
import com.vellavik.caishen.ui.MyPurseActivity;
import com.vellavik.caishen.ui.OrdersManualDetialsActivity;
import com.vellavik.caishen.util.DataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    @Test
    public void applicationStartsWithItsSdks() {
        // The manifest names .app.AppContext, so Robolectric creates it and runs onCreate.
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        assertSame(app, AppContext.getInstance());
        // JPush, the last SDK onCreate starts, announces its registration id.
        boolean registered = false;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            // The |= keeps the flag true once any broadcast matches.
            registered |= "cn.jpush.android.intent.REGISTRATION".equals(intent.getAction());
        }
        assertTrue(registered);
    }

    @Test
    public void loginSurvivesRestartAndClearsOnLogout() {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        assertFalse(app.isLogin());
        // With nobody logged in, the user code is -1.
        assertEquals(-1, app.getUserCode());

        app.setUser(new Gson().fromJson("{\"id\":5,\"areaid\":3,\"name\":\"李四\"}", User.class));
        assertTrue(app.isLogin());
        assertEquals(5, app.getUserCode());

        // A second instance that reads only stored data shows that setUser wrote the user to
        // storage as well as to memory.
        AppContext restarted = restart(app);
        assertTrue(restarted.isLogin());
        assertEquals(5, restarted.getUserCode());
        assertEquals(3, restarted.getAreaId());
        assertEquals("李四", restarted.getLoginUser().getName());

        restarted.logout();
        assertFalse(restarted.isLogin());
        assertEquals(-1, restarted.getUserCode());
        // A fresh restart after logout proves that the stored login was removed, not just the
        // in-memory copy.
        assertFalse(restart(app).isLogin());
    }

    @Test
    public void requestsCarryTheCurrentUserAndArea() throws Exception {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        app.setUser(new Gson().fromJson("{\"id\":5,\"areaid\":3}", User.class));
        assertEquals("5", sent().queryParameter("userId"));

        // Another account of the same area logs in.
        app.setUser(new Gson().fromJson("{\"id\":6,\"areaid\":3}", User.class));
        // Checking after a second login shows that the parameters follow the current user instead
        // of the first one seen.
        HttpUrl url = sent();
        assertEquals("6", url.queryParameter("userId"));
        assertEquals("3", url.queryParameter("areaId"));
        app.logout();
    }

    /** The url a GET through the app's client goes out with, its common params added. */
    private static HttpUrl sent() throws Exception {
        Request request = new Request.Builder().url(TestServer.url() + "ping").build();
        // response.request() is the request as it finally went out, with the interceptors' query
        // parameters added, and try-with-resources closes the response body.
        try (Response response = OkHttp3Utils.getOkHttpClient().newCall(request).execute()) {
            return response.request().url();
        }
    }

    @Test
    public void finishedAndClosedScreensLeaveTheStack() {
        LabListActivity lab = Robolectric.buildActivity(LabListActivity.class).setup().get();
        MyPurseActivity purse = Robolectric.buildActivity(MyPurseActivity.class).setup().get();
        ActivityController<OrdersManualDetialsActivity> manual = Robolectric.buildActivity(OrdersManualDetialsActivity.class).setup();

        // Finishing one screen by its class keeps the others.
        AppManager.INSTANCE.finishActivity(LabListActivity.class);
        // finishActivity asks the screen to finish, so it is only marked as finishing here.
        assertTrue(lab.isFinishing());
        // The manual-order screen was built last, so it stays on top.
        assertSame(manual.get(), AppManager.INSTANCE.currentActivity());

        // Back closes the top screen: the one beneath is current again.
        manual.get().finish();
        // The screen leaves the stack through its lifecycle, paused, stopped and then destroyed,
        // as the system would do it.
        manual.pause().stop().destroy();
        assertSame(purse, AppManager.INSTANCE.currentActivity());
    }

    @Test
    public void datesWithoutCrashOrAnEarlyBirthday() {
        assertEquals("", DataUtils.timeLogic(""));
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -20);
        // The birth date is 20 years ago plus one day, so the 20th birthday is tomorrow and the
        // age must still be 19.
        birth.add(Calendar.DATE, 1);
        assertEquals(19, DataUtils.getAge(birth.getTime()));
    }

    /** A new process: a fresh AppContext over the same files, with nothing cached. */
    private static AppContext restart(AppContext app) {
        // The fresh instance shares the original's base context, and therefore its preference
        // files, but none of its in-memory state.
        AppContext fresh = new AppContext();
        fresh.attachBaseContext(app.getBaseContext());
        return fresh;
    }
}
