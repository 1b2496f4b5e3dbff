/*
 * Walks the login tab of LoginRegActivity against the test server in two attempts on the same
 * fields. A cart item is first put on the server for user 1, so the local cart row that appears
 * after login can only have come from the download that follows a successful login. The screen to
 * open next is passed in the classes extra.
 */
package com.vellavik.caishen.ui;

import static com.vellavik.caishen.TestServer.click;
import static com.vellavik.caishen.TestServer.route;
import static com.vellavik.caishen.TestServer.until;
import static com.vellavik.caishen.ui.AccountUi.toast;
import static com.vellavik.caishen.ui.AccountUi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.vellavik.caishen.R;
import com.vellavik.caishen.TestServer;
import com.vellavik.caishen.api.Apis;
import com.vellavik.caishen.app.AppContext;
import com.vellavik.caishen.db.DBManager;
import com.vellavik.caishen.ui.fmt.UserLoginFragment;
import com.vellavik.caishen.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The login tab: a wrong password is refused; the right one opens "classes", loads the cart and keeps no password. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    @Test
    public void loginOpensTheAskedScreenAndLoadsTheCart() throws Exception {
        TestServer.url();
        // The demo user (id 1) has two of one product in the cart on the server.
        Map<String, String> add = Apis.addCart();
        // Adding to the server cart before any screen exists gives the download that runs after
        // login a known row: attribute 100101, user 1, two items.
        add.put("userid", "1");
        add.put("product_at_id", "100101");
        add.put("num", "2");
        route(add);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginRegActivity.class).putExtra("classes", MessActivity.class);
        LoginRegActivity activity = Robolectric.buildActivity(LoginRegActivity.class, intent).setup().get();
        // The fields live in the UserLoginFragment inside the activity, so inputs and clicks go to
        // that fragment's view.
        View v = AccountUi.fragment(activity, UserLoginFragment.class).getView();
        type(v, R.id.login_userName, "13800000000");
        type(v, R.id.login_password, "wrong1");
        click(v, R.id.btn_login_login);
        toast("手机号或密码错误");
        // A refused attempt must leave AppContext logged out. Only the password is retyped
        // afterwards, so the mobile field keeps its text.
        assertFalse(AppContext.getInstance().isLogin());

        type(v, R.id.login_password, "123456");
        click(v, R.id.btn_login_login);
        // A successful login finishes the screen asynchronously, and every check after this one
        // depends on that wait.
        until(activity::isFinishing);
        assertEquals(1, AppContext.getInstance().getUserCode());
        // The mobile is remembered for the next login, the password is not kept on the device.
        assertEquals("13800000000", PreferencesUtils.getString(activity, "username"));
        assertNull(PreferencesUtils.getString(activity, "pwd"));
        assertEquals(MessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The cart download runs after login, so it has its own wait. The row is looked up by
        // attribute 100101 for user 1.
        until(() -> DBManager.INSTANCE.getCartResult("100101", "1") != null);
        assertEquals(2, DBManager.INSTANCE.getCartResult("100101", "1").getGoodsNum());
    }
}
