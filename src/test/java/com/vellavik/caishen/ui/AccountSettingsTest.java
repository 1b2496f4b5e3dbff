/*
 * Exercises the settings screen and the web page activity it opens. A logged-in user and the home
 * screen are set up first, so the my tab can be checked before and after logging out. Every check
 * of a started activity reads Robolectric's queue of started intents, which hands each intent out
 * once, so the clicks and the reads must stay in step.
 */
package com.vellavik.caishen.ui;

import static com.vellavik.caishen.TestServer.click;
import static com.vellavik.caishen.TestServer.confirm;
import static com.vellavik.caishen.ui.AccountUi.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.TestServer;
import com.vellavik.caishen.app.AppConfig;
import com.vellavik.caishen.app.AppContext;
import com.vellavik.caishen.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** AboutActivity: version, clear cache, upgrade check, the two web pages, and log out back on the "my" tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    /**
     * Pairs the click with the intent it started, launches the web activity from that intent, and
     * checks the URL its WebView last loaded.
     */
    private static void opensPage(AboutActivity about, int id, String url) {
        click(about.getWindow().getDecorView(), id);
        Intent page = shadowOf(about).getNextStartedActivity();
        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, page).setup().get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.wv_content)).getLastLoadedUrl());
    }

    @Test
    public void aPageLinkAskingToCloseClosesTheWindow() {
        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class,
                new Intent().putExtra("param", "https://www.shop.example/static/app/1.htm")).setup().get();
        WebView page = web.findViewById(R.id.wv_content);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The page client takes over a link carrying t=closeWindow: it returns true and finishes
        // the activity instead of loading the link.
        assertTrue(client.shouldOverrideUrlLoading(page, "https://www.shop.example/static/app/1.htm?t=closeWindow&from=app"));
        assertTrue(web.isFinishing());
    }

    @Test
    public void settingsAndLogOut() throws Exception {
        User user = TestServer.loggedIn("secret1");
        AppConfig.setiSFirstLauncher(AppContext.getInstance(), false);
        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class).setup();
        View my = home.get().getWindow().getDecorView();
        // While logged in, the my tab shows the mobile followed by a fixed suffix.
        assertEquals(user.getMobile() + "  去修改 》", ((TextView) my.findViewById(R.id.tv_user_purse)).getText().toString());

        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        View v = about.getWindow().getDecorView();
        assertEquals("当前版本：1.0", ((TextView) v.findViewById(R.id.tv_verson_name)).getText().toString());
        click(v, R.id.rl_clear);
        // Clear cache asks first, and confirm accepts the dialog before the toast can appear; log
        // out below works the same way.
        confirm();
        toast("已清理缓存");
        click(v, R.id.rl_update);
        // The agreement and about rows each open the web activity with their own page.
        opensPage(about, R.id.rl_agreement, "https://www.shop.example/static/app/1.htm");
        opensPage(about, R.id.about, "https://www.shop.example/static/app/about.html");
        click(v, R.id.rl_update_pwd);
        // The change-password row starts UserUpdatePwdActivity.
        assertEquals(UserUpdatePwdActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());

        click(v, R.id.bt_user_login_out);
        confirm();
        assertFalse(AppContext.getInstance().isLogin());
        assertTrue(about.isFinishing());
        // Logging out finishes the settings screen and starts the login screen.
        assertEquals(LoginRegActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        // After a pause and a resume, the home activity's my tab shows the logged-out state: the
        // login label and an empty purse line.
        home.pause().resume();
        assertEquals("登录/注册", ((TextView) my.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("", ((TextView) my.findViewById(R.id.tv_user_purse)).getText().toString());
    }
}
