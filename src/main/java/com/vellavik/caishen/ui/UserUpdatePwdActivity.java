/*
 * Changes the logged-in user's password. A tap on the button runs check(), which validates the
 * three fields in order and stops at the first failure with a toast and focus on the offending
 * field. Only when every check passes does setBtnUpdatePwd() send the MD5 hashes of the old and
 * new passwords. On success the server's message is shown, the saved "pwd" preference is removed
 * and the screen closes.
 */
package com.vellavik.caishen.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellavik.caishen.R;
import com.vellavik.caishen.api.NetService;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.api.RetrofitUtils;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.commons.Check;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.util.MD5;
import com.vellavik.caishen.util.PreferencesUtils;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.util.ToastUtils;
import com.vellavik.caishen.widget.MyTitleBar;

import java.util.HashMap;
import java.util.Map;

public class UserUpdatePwdActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    MyTitleBar titleBar;
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_new_pwd_confirm)
    EditText etNewPwdConfirm;
    @BindView(R.id.btn_update_pwd)
    Button btnUpdatePwd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_update_pwd);
        ButterKnife.bind(this);
    }

    private boolean check() {
        if (StringUtils.isBlank(etOldPwd.getText().toString())) {
            etOldPwd.requestFocus();
            ToastUtils.show(this, "请输入原密码");
            return false;
        }

        // The rule lives in Check.isPassWord; the toast tells the user the new password needs at
        // least six characters.
        if (!Check.isPassWord(etNewPwd.getText().toString())) {
            etNewPwd.requestFocus();
            ToastUtils.show(this, "新密码至少六位字符");
            return false;
        }

        // Exact string comparison; on a mismatch, focus goes back to the first new-password field
        // rather than to the confirmation field.
        if (!etNewPwd.getText().toString().equals(etNewPwdConfirm.getText().toString())) {
            etNewPwd.requestFocus();
            ToastUtils.show(this, "两次新密码不一致");
            return false;
        }

        return true;
    }

    @OnClick(R.id.btn_update_pwd)
    public void onViewClicked() {
        if (!check()) {
            return;
        }

        setBtnUpdatePwd();
    }

    private void setBtnUpdatePwd() {
        Map<String, String> map = new HashMap<>();
        // Both passwords are sent as MD5 hashes. The confirmation is not sent, because check() has
        // already matched it to the new password.
        map.put("pwd", MD5.getMD5(etOldPwd.getText().toString()));
        map.put("new_pwd", MD5.getMD5(etNewPwd.getText().toString()));

        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService.class).userUpdatePwd(map), new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                ToastUtils.show(UserUpdatePwdActivity.this, bsr.getMsg());
                // Removes the "pwd" preference entry before the screen closes. On error the screen
                // stays open and shows the message.
                PreferencesUtils.removeKey(UserUpdatePwdActivity.this, "pwd");
                finish();
            }

            @Override
            public void onErron(int erronCode, String msg) {
                ToastUtils.show(UserUpdatePwdActivity.this, msg);
            }

            @Override
            public void onFinsh() {
            }
        });
    }
}
