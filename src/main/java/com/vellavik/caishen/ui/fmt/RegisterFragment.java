/*
 * Lets a user register with a mobile number, an SMS verification code, a password and an optional
 * invitation code. A tap on the code button checks only that the number is filled in, moves focus
 * to the code field and requests a code. A tap on register runs check, disables the button and
 * sends the form. On success the returned user is stored, the number is saved under "username",
 * the saved "pwd" is removed, the edit screen opens and the host activity finishes. On error the
 * button is enabled again and the server message is shown.
 */
package com.vellavik.caishen.ui.fmt;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.vellavik.caishen.R;
import com.vellavik.caishen.adapter.UserEditActivity;
import com.vellavik.caishen.api.Apis;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.base.BaseFragment;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.commons.MyCount;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.entity.User;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.ui.CommonWebViewActivity;
import com.vellavik.caishen.util.GsonUtil;
import com.vellavik.caishen.util.MD5;
import com.vellavik.caishen.util.MapUtils;
import com.vellavik.caishen.util.PreferencesUtils;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.util.ToastUtils;
import com.vellavik.caishen.widget.ClearEditText;

import java.util.Map;

public class RegisterFragment extends BaseFragment {
    Unbinder unbinder;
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
    @BindView(R.id.register_invitedCode)
    ClearEditText registerInvitedCode;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_register_argeenment)
    TextView tvRegisterArgeenment;
    private MyCount mc;
    /**
     * Set only in the register success callback, from the host activity, which must be a
     * BaseActivity or the cast fails.
     */
    private BaseActivity baseActivity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_register, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Underlines the agreement text so it reads as a link; tapping it opens a web page through
        // onViewClicked.
        tvRegisterArgeenment.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvRegisterArgeenment.getPaint().setAntiAlias(true);//抗锯齿
        return view;
    }

    private void register() {
        Map<String, String> map = Apis.userRegister();
        map.put("mobile", registerUserName.getText().toString());
        map.put("mobile_code", registerYzm.getText().toString());
        // Only the MD5 hash of the password is sent, never the typed text.
        map.put("password", MD5.getMD5(registerPassword.getText().toString()));
        // The push registration ID and the trimmed invitation code go through
        // putMapNotEmptyKeyAndValue, while mobile and code are put directly, untrimmed.
        MapUtils.putMapNotEmptyKeyAndValue(map, "device_token", JPushInterface.getRegistrationID(getActivity()));
        MapUtils.putMapNotEmptyKeyAndValue(map, "invitation_code", registerInvitedCode.getText().toString().trim());
        new NetWorks().http(getActivity(), map, new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn beanServerReturn) {
                baseActivity = (BaseActivity) getActivity();
                PreferencesUtils.putString(getActivity(), "username", registerUserName.getText().toString());
                PreferencesUtils.removeKey(getActivity(), "pwd");
                // The decrypted payload is parsed as JSON into a User and handed to ac.setUser
                // before mustHttp is called on the host.
                User user = GsonUtil.GsonToBean(beanServerReturn.getDecrypt(), User.class);
                ac.setUser(user);
                baseActivity.mustHttp();

                // Both toasts and the launch of UserEditActivity come before the host finishes, so
                // the edit screen takes the place of this one; the second toast asks the user to
                // complete the store details first.
                ToastUtils.show(getActivity(), "注册成功！");
                UIHelp.go(getActivity(), UserEditActivity.class);
                ToastUtils.show(getActivity(), "请先完善门店信息");
                getActivity().finish();
                // The button is re-enabled in both outcomes; onFinsh is empty, so these two places
                // are the only ones that undo the disabling in onViewClicked.
                btnRegister.setEnabled(true);
            }

            @Override
            public void onErron(int erroncode, String erronmessage) {
                btnRegister.setEnabled(true);
                ToastUtils.show(getActivity(), erronmessage);
            }

            @Override
            public void onFinsh() {

            }
        });


    }

    private void getCode() {
        Map<String, String> map = Apis.getCode();
        map.put("mobile", registerUserName.getText().toString());
        map.put("type", "0");
        new NetWorks().http(getActivity(), map, new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn beanServerReturn) {
                ToastUtils.show(getActivity(), beanServerReturn.getMsg());
                // Built only after the server accepts the request, with a total of 1000 * 60 = 60
                // 000 ms, a step of 1 000 ms and the code button; a failed request builds none.
                mc = new MyCount(1000 * 60, 1000, btGetCode);
            }

            @Override
            public void onErron(int erroncode, String erronmessage) {
                ToastUtils.show(getActivity(), erronmessage);
            }

            @Override
            public void onFinsh() {

            }
        });
    }


    @OnClick({R.id.bt_get_code, R.id.btn_register, R.id.tv_register_argeenment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_get_code:
                sendMSMClick();
                break;
            case R.id.btn_register:
                if (check()) {
                    // Disabled before sending, so further taps do nothing until the success or
                    // error callback enables it again.
                    btnRegister.setEnabled(false);
                    register();
                }
                break;
            case R.id.tv_register_argeenment:
                UIHelp.goParam(getActivity(), CommonWebViewActivity.class, "https://www.shop.example/static/app/1.htm");
                break;
        }
    }

    /**
     * Checks fields in order and stops at the first failure with a single toast: blank mobile,
     * blank password, password length outside 6 to 24, then blank code. Length counts the raw
     * text: 5 characters fail, 6 and 24 pass, 25 fail. The invitation code is not checked.
     */
    private boolean check() {
        String resgisterPwdStr = registerPassword.getText().toString();
        if (StringUtils.isBlank(registerUserName.getText().toString())) {
            ToastUtils.show(getActivity(), "用户名不能为空");
            return false;
        } else if (StringUtils.isBlank(resgisterPwdStr)) {
            ToastUtils.show(getActivity(), "密码不能为空");
            return false;
        } else if (resgisterPwdStr.length() < 6 || resgisterPwdStr.length() > 24) {
            ToastUtils.show(getActivity(), "请输入6~24位密码");
            return false;
        } else if (StringUtils.isBlank(registerYzm.getText().toString())) {
            ToastUtils.show(getActivity(), "请输入正确的验证码");
            return false;
        }
        return true;
    }

    public void sendMSMClick() {
        // Only requires the mobile field to be non-blank; any other text is sent to getCode as
        // typed.
        if (StringUtils.isNotBlank(registerUserName.getText().toString())) {
            registerYzm.setFocusable(true);
            registerYzm.setFocusableInTouchMode(true);
            registerYzm.requestFocus();
            InputMethodManager imm = (InputMethodManager) btGetCode.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The code field was first made focusable and given focus, so the keyboard opens for
            // it.
            imm.showSoftInput(registerYzm, 0);
            getCode();
            // Also enables register, so once a code has been requested the form can be submitted
            // even if the button was disabled before.
            btnRegister.setEnabled(true);
        } else {
            ToastUtils.show(getActivity(), "请输入正确的手机号");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears all bound view fields and removes the click listeners; after this those fields
        // are null.
        unbinder.unbind();
    }


}
