/*
 * Runs both password flows for one freshly logged-in user, and after each one checks by a direct
 * login request that only the newest password works. The reset flow reads the SMS code from
 * ShopServer.lastCode, and it first shows that a mismatched repeat is refused. The change flow
 * first shows that the old first password is refused, since the reset has replaced it.
 */
package com.vellavik.caishen.ui;

import static com.vellavik.caishen.TestServer.click;
import static com.vellavik.caishen.TestServer.route;
import static com.vellavik.caishen.TestServer.until;
import static com.vellavik.caishen.ui.AccountUi.toast;
import static com.vellavik.caishen.ui.AccountUi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.vellavik.caishen.R;
import com.vellavik.caishen.TestServer;
import com.vellavik.caishen.api.Apis;
import com.vellavik.caishen.entity.User;
import com.vellavik.caishen.server.ShopServer;
import com.vellavik.caishen.util.MD5;
import com.vellavik.caishen.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** FindPwdActivity resets a forgotten password by SMS code; UserUpdatePwdActivity changes it; only the newest logs in. */
@RunWith(RobolectricTestRunner.class)
public class AccountPasswordTest {

    /**
     * Logs in by request alone, with the MD5 of the password as the request carries it. Returns
     * the server's error text, or null when the login succeeds.
     */
    private static String login(String mobile, String password) throws InterruptedException {
        Map<String, String> login = Apis.userLogin();
        login.put("mobile", mobile);
        login.put("password", MD5.getMD5(password));
        return route(login).error;
    }

    @Test
    public void forgottenThenChangedPassword() throws Exception {
        User user = TestServer.loggedIn("first1");

        FindPwdActivity find = Robolectric.setupActivity(FindPwdActivity.class);
        View v = find.getWindow().getDecorView();
        type(v, R.id.register_user_name, user.getMobile());
        click(v, R.id.bt_get_code);
        toast("验证码已发送");
        // The code sent to this mobile is read back from the server, which lets the reset go
        // through without a real message.
        type(v, R.id.register_yzm, ShopServer.lastCode(user.getMobile()));
        type(v, R.id.register_password, "second2");
        type(v, R.id.register_password_re, "second3");
        click(v, R.id.btn_register);
        toast("两次输入的密码不一致");
        type(v, R.id.register_password_re, "second2");
        click(v, R.id.btn_register);
        toast("密码重置成功");
        until(find::isFinishing);
        // After the reset, the new password logs in and the first one gets the wrong-password
        // text.
        assertNull(login(user.getMobile(), "second2"));
        assertEquals("手机号或密码错误", login(user.getMobile(), "first1"));

        UserUpdatePwdActivity change = Robolectric.setupActivity(UserUpdatePwdActivity.class);
        v = change.getWindow().getDecorView();
        type(v, R.id.et_old_pwd, "first1");
        type(v, R.id.et_new_pwd, "third3");
        type(v, R.id.et_new_pwd_confirm, "third3");
        click(v, R.id.btn_update_pwd);
        // After the reset, first1 no longer matches the account, so the change is refused until
        // the current password second2 is given.
        toast("原密码错误");
        type(v, R.id.et_old_pwd, "second2");
        click(v, R.id.btn_update_pwd);
        toast("密码修改成功");
        until(change::isFinishing);
        // Changing the password leaves nothing stored under pwd.
        assertNull(PreferencesUtils.getString(change, "pwd"));
        assertNull(login(user.getMobile(), "third3"));
        assertEquals("手机号或密码错误", login(user.getMobile(), "second2"));
    }
}
