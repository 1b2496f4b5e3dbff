/*
 * Drives the register fragment of LoginRegActivity against the test server from an empty form to a
 * finished sign-up. Each step clicks a button and then awaits the toast it should raise. So the
 * order matters: the code request must come before either register attempt, and the wrong code
 * must come before the code read back from the server for the same mobile.
 */
package com.vellavik.caishen.ui;

import static com.vellavik.caishen.TestServer.click;
import static com.vellavik.caishen.TestServer.until;
import static com.vellavik.caishen.ui.AccountUi.toast;
import static com.vellavik.caishen.ui.AccountUi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;

import com.vellavik.caishen.R;
import com.vellavik.caishen.TestServer;
import com.vellavik.caishen.adapter.UserEditActivity;
import com.vellavik.caishen.app.AppContext;
import com.vellavik.caishen.server.ShopServer;
import com.vellavik.caishen.ui.fmt.RegisterFragment;
import com.vellavik.caishen.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The register tab of LoginRegActivity: SMS code, countdown, a wrong code, then the right one. */
@RunWith(RobolectricTestRunner.class)
public class AccountRegisterTest {

    @Test
    public void registerWithTheSmsCodeLandsLoggedIn() throws Exception {
        TestServer.url();
        LoginRegActivity activity = Robolectric.setupActivity(LoginRegActivity.class);
        View v = AccountUi.fragment(activity, RegisterFragment.class).getView();
        // With every field still empty, the first click must be refused with the empty-name toast.
        click(v, R.id.btn_register);
        toast("用户名不能为空");

        String mobile = TestServer.newMobile();
        type(v, R.id.register_user_name, mobile);
        click(v, R.id.bt_get_code);
        toast("验证码已发送");
        Button getCode = v.findViewById(R.id.bt_get_code);
        // After the request the button stays disabled and shows the countdown label. Only its
        // prefix is checked, because the remaining seconds keep changing.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString(), getCode.getText().toString().startsWith("已发送("));

        type(v, R.id.register_password, "secret1");
        type(v, R.id.register_yzm, "000000x");
        click(v, R.id.btn_register);
        toast("验证码错误");
        assertFalse(AppContext.getInstance().isLogin());

        // The code the server recorded for this mobile, so the second attempt succeeds.
        type(v, R.id.register_yzm, ShopServer.lastCode(mobile));
        click(v, R.id.btn_register);
        // Success finishes the activity, and the login user is read only after that.
        until(activity::isFinishing);
        assertEquals(mobile, AppContext.getInstance().getLoginUser().getMobile());
        // No password is kept in the preferences, and the next screen started is the user edit
        // page.
        assertNull(PreferencesUtils.getString(activity, "pwd"));
        assertEquals(UserEditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
