package com.vellavik.caishen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.vellavik.caishen.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
            registered |= "cn.jpush.android.intent.REGISTRATION".equals(intent.getAction());
        }
        assertTrue(registered);
    }

    @Test
    public void loginSurvivesRestartAndClearsOnLogout() {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        assertFalse(app.isLogin());
        assertEquals(-1, app.getUserCode());

        app.setUser(new Gson().fromJson("{\"id\":5,\"areaid\":3,\"name\":\"李四\"}", User.class));
        assertTrue(app.isLogin());
        assertEquals(5, app.getUserCode());

        AppContext restarted = restart(app);
        assertTrue(restarted.isLogin());
        assertEquals(5, restarted.getUserCode());
        assertEquals(3, restarted.getAreaId());
        assertEquals("李四", restarted.getUser_2().getName());

        restarted.logout();
        assertFalse(restarted.isLogin());
        assertEquals(-1, restarted.getUserCode());
        assertFalse(restart(app).isLogin());
    }

    /** A new process: a fresh AppContext over the same files, with nothing cached. */
    private static AppContext restart(AppContext app) {
        AppContext fresh = new AppContext();
        fresh.attachBaseContext(app.getBaseContext());
        return fresh;
    }
}
