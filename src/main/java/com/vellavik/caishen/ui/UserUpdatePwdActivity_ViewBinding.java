/*
 * Wires UserUpdatePwdActivity's title bar, three password fields and update button to its fields,
 * and sends taps on the button to onViewClicked(), which takes no arguments. A lookup throws when
 * an id is missing or has the wrong type. unbind() clears all five fields, removes the button
 * listener and throws if the binding was already cleared.
 */
package com.vellavik.caishen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;
import com.vellavik.caishen.widget.MyTitleBar;

public class UserUpdatePwdActivity_ViewBinding implements Unbinder {
  private UserUpdatePwdActivity target;

  /**
   * Kept so that unbind() can detach the click listener after btnUpdatePwd is nulled.
   */
  private View viewUpdatePwd;

  @UiThread
  public UserUpdatePwdActivity_ViewBinding(UserUpdatePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserUpdatePwdActivity_ViewBinding(final UserUpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", MyTitleBar.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etNewPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_confirm, "field 'etNewPwdConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_update_pwd, "field 'btnUpdatePwd' and method 'onViewClicked'");
    target.btnUpdatePwd = Utils.castView(view, R.id.btn_update_pwd, "field 'btnUpdatePwd'", Button.class);
    viewUpdatePwd = view;
    // Debounced so that a quick double tap does not run validation and send a second password
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserUpdatePwdActivity target = this.target;
    // Nulling target first makes any later unbind() call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etNewPwdConfirm = null;
    target.btnUpdatePwd = null;

    viewUpdatePwd.setOnClickListener(null);
    viewUpdatePwd = null;
  }
}
