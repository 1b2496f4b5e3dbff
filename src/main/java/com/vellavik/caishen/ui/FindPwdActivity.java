/*
 * Resets a forgotten password using a phone number, an SMS verification code and a new password
 * entered twice. Tapping the get-code button with a non-blank phone number moves focus to the code
 * field, shows the keyboard and requests a code through NetWorks.http; on success it toasts the
 * server message and creates a MyCount for that button. Tapping submit runs check, disables the
 * button and calls register, which sends the phone, code and MD5 digest of the password via
 * userResetPwd; both callbacks re-enable the button.
 */
package com.vellavik.caishen.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellavik.caishen.R;
import com.vellavik.caishen.api.Apis;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.commons.MyCount;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.util.MD5;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.util.ToastUtils;
import com.vellavik.caishen.widget.ClearEditText;
import com.vellavik.caishen.widget.MyTitleBar;

import java.util.Map;

//忘记密码
public class FindPwdActivity extends BaseActivity {

    @BindView(R.id.register_user_name)
    ClearEditText registerUserName;
    @BindView(R.id.iv_yzm)
    ImageView ivYzm;
    @BindView(R.id.register_yzm)
    EditText registerYzm;
    @BindView(R.id.bt_get_code)
    Button btGetCode;
    @BindView(R.id.register_password)
    ClearEditText registerPassword;
    @BindView(R.id.register_password_re)
    ClearEditText registerPasswordRe;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.titleBar)
    MyTitleBar titleBar;
    @BindView(R.id.rl_content)
    LinearLayout rlContent;

    @BindView(R.id.rl)
    LinearLayout rl;
    /**
     * Replaced by a new instance after each successful code request.
     */
    private MyCount mc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        ButterKnife.bind(this);
    }

    private void register() {
        // The base parameter map comes from Apis.userRegister(); the three user values are added
        // on top, and only the password's MD5 digest is sent, not its plain text.
        Map<String, String> params = Apis.userRegister();
        params.put("mobile", registerUserName.getText().toString());
        params.put("mobile_code", registerYzm.getText().toString());
        params.put("pwd", MD5.getMD5(registerPassword.getText().toString()));
        NetWorks netWorks = new NetWorks();
        netWorks.userResetPwd(params, new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                ToastUtils.show(FindPwdActivity.this, bsr.getMsg());
                FindPwdActivity.this.finish();
                btnRegister.setEnabled(true);
            }

            @Override
            public void onErron(int errCode, String msg) {
                // Re-enabling on error lets the user correct the input and submit again.
                btnRegister.setEnabled(true);
                ToastUtils.show(FindPwdActivity.this, msg);
            }

            @Override
            public void onFinsh() {

            }
        });
    }

    @OnClick({R.id.bt_get_code, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_get_code:
                sendMSMClick();
                break;
            case R.id.btn_register:
                if (check()) {
                    // Disabled before the request so repeated taps cannot send a second reset
                    // while one is pending.
                    btnRegister.setEnabled(false);
                    register();
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast: phone blank,
     * password blank, password length, code blank, then the two passwords differing. The phone
     * only has to be non-blank; its format is not checked here.
     */
    private boolean check() {
        String reg_pwd = registerPassword.getText().toString();
        if (StringUtils.isBlank(registerUserName.getText().toString())) {
            ToastUtils.show(this, "请输入手机号");
            return false;
        }
        if (StringUtils.isBlank(reg_pwd)) {
            ToastUtils.show(this, "密码不能为空");
            return false;
        }
        // Bounds are inclusive: a 5-character password is rejected, while 6 and 24 characters
        // pass.
        if (reg_pwd.length() < 6 || reg_pwd.length() > 24) {
            ToastUtils.show(this, "请输入6~24位密码");
            return false;
        }
        if (StringUtils.isBlank(registerYzm.getText().toString())) {
            ToastUtils.show(this, "请输入正确的验证码");
            return false;
        }
        if (!StringUtils.isEquals(registerPassword.getText().toString(),
                registerPasswordRe.getText().toString())) {
            ToastUtils.show(this, "两次输入的密码不一致");
            return false;
        }
        return true;
    }

    public void sendMSMClick() {
        // On a blank number only a toast appears and no code request is sent.
        if (StringUtils.isNotBlank(registerUserName.getText().toString())) {
            registerYzm.setFocusable(true);
            registerYzm.setFocusableInTouchMode(true);
            //请求焦点
            registerYzm.requestFocus();
            //获取InputMethodManager，并显示软件盘
            InputMethodManager m = (InputMethodManager) btGetCode.getContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            m.showSoftInput(registerYzm, 0);
            getCode();
            btnRegister.setEnabled(true);
        } else {
            ToastUtils.show(this, "请输入正确的手机号");
        }
    }

    private void getCode() {
        Map<String, String> params = Apis.getCode();
        params.put("mobile", registerUserName.getText().toString());
        params.put("type", "1");
        NetWorks netWorks = new NetWorks();
        netWorks.http(this, params, new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                ToastUtils.show(FindPwdActivity.this, bsr.getMsg());
                // MyCount gets 60000, 1000 and the get-code button; the new instance replaces any
                // earlier one in mc.
                mc = new MyCount(60000, 1000, btGetCode);
            }

            @Override
            public void onErron(int errCode, String msg) {

                ToastUtils.show(FindPwdActivity.this, msg);
            }

            @Override
            public void onFinsh() {

            }
        });
    }
}
