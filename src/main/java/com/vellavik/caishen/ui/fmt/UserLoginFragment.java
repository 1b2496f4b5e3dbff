/*
 * Shows a login form prefilled from stored preferences and checks that both fields are filled. It
 * then posts the mobile number, an MD5 of the password, the platform and the push registration id
 * to the login endpoint. On success it updates what is kept in preferences and builds a User from
 * the decrypted reply. The user then goes to profile completion, or to the screen the host
 * activity's intent asked for, or else home. The login button stays disabled from the tap until
 * the request's onFinsh callback.
 */
package com.vellavik.caishen.ui.fmt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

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
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.entity.User;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.ui.FindPwdActivity;
import com.vellavik.caishen.util.GsonUtil;
import com.vellavik.caishen.util.MD5;
import com.vellavik.caishen.util.MapUtils;
import com.vellavik.caishen.util.PreferencesUtils;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.util.ToastUtils;
import com.vellavik.caishen.widget.ClearEditText;

import java.util.Map;

public class UserLoginFragment extends BaseFragment {
  @BindView(R.id.login_userName)
  ClearEditText loginUserName;
  @BindView(R.id.login_password)
  ClearEditText loginPassword;
  @BindView(R.id.bt_forget_pwd)
  Button btForgetPwd;
  @BindView(R.id.btn_login_login)
  Button btnLoginLogin;
  private String username;
  private String pwd;
  /**
   * Activity class read from the host intent's classes extra after a successful login; null means
   * go to the home page.
   */
  private Class targetClass;
  private BaseActivity baseActivity;
  Unbinder unbinder;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.user_login, container, false);
    unbinder = ButterKnife.bind(this, view);
    // These keys match the ones written and removed in login's success handler.
    String sUsername = PreferencesUtils.getString(getActivity(), "username");
    String sPwd = PreferencesUtils.getString(getActivity(), "pwd");
    loginUserName.setText(sUsername);
    loginPassword.setText(sPwd);
    return view;
  }

  private boolean validate() {
    if (StringUtils.isBlank(username)) {
      Toast.makeText(getActivity(), "请输入用户名", Toast.LENGTH_SHORT).show();
      return false;
    } else if (StringUtils.isBlank(pwd)) {
      Toast.makeText(getActivity(), "请输入密码", Toast.LENGTH_SHORT).show();
      return false;
    } else {
      return true;
    }
  }

  @OnClick({R.id.bt_forget_pwd, R.id.btn_login_login})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.bt_forget_pwd:
        UIHelp.go(getActivity(), FindPwdActivity.class);
        break;
      case R.id.btn_login_login:
        // Both fields are captured first because validate reads them and login sends them.
        username = loginUserName.getText().toString();
        pwd = loginPassword.getText().toString();
        if (validate()) {
          // Disabled here and re-enabled in onFinsh, so a second tap cannot send a duplicate
          // request while one is pending.
          btnLoginLogin.setEnabled(false);
          login();

        }
        break;
    }
  }

  /**
   * 登录
   */
  private void login() {
    Map<String, String> map = Apis.userLogin();
    MapUtils.putMapNotEmptyKeyAndValue(map, "device_token",
        JPushInterface.getRegistrationID(getActivity()));
    map.put("password", MD5.getMD5(pwd));
    map.put("platform", "android");
    map.put("mobile", username);
    new NetWorks().http(getActivity(), map, new CallbackListener() {
      @Override
      public void onSuccess(BeanServerReturn bsr) {
        baseActivity = (BaseActivity) getActivity();
        // isRemindPwd counts as true when unset, so the username is kept unless that option was
        // turned off. The stored password is removed in both branches.
        if (PreferencesUtils.getBoolean(getActivity(), "isRemindPwd", true)) {
          PreferencesUtils.putString(getActivity(), "username", username);
          PreferencesUtils.removeKey(getActivity(), "pwd");
        } else {
          PreferencesUtils.removeKey(getActivity(), "username");
          PreferencesUtils.removeKey(getActivity(), "pwd");
        }
        User user = GsonUtil.GsonToBean(bsr.getDecrypt(), User.class);
        ac.setUser(user);
        baseActivity.mustHttp();
        // A blank name or an authentication value of 0 counts as an incomplete profile: the edit
        // screen opens, a hint is shown and the login screen closes.
        if (StringUtils.isBlank(user.getName()) || user.getAuthentication() == 0) {
          UIHelp.go(getActivity(), UserEditActivity.class);
          ToastUtils.show(getActivity(), "请先完善门店信息");
          getActivity().finish();
        } else {
          targetClass =
              (Class) getActivity().getIntent().getSerializableExtra("classes");
          if (targetClass != null) {
            // The entityString extra is forwarded unchanged to the requested screen.
            UIHelp.goParam(getActivity(), targetClass,
                getActivity().getIntent().getStringExtra("entityString"));
          } else {
            UIHelp.goHomePageActivity(getActivity(), 0);
          }

          getActivity().finish();
        }
      }

      @Override
      public void onErron(int code, String message) {
        ToastUtils.show(getActivity(), message);
      }

      @Override
      public void onFinsh() {
        btnLoginLogin.setEnabled(true);
      }
    });
  }
}
