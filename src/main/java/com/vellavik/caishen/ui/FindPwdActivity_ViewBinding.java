/*
 * Connects FindPwdActivity's ten view fields by ID and links both the get-code button and the
 * submit button to the single onViewClicked(View) method. Each listener passes the clicked view
 * on, so onViewClicked tells the buttons apart by getId. The two clickable views are also held
 * here as bt_get_codeView and btnRegisterView, so unbind can remove their listeners after the
 * activity's fields are nulled. A missing view or one of the wrong type makes the constructor
 * throw, naming the field, and for the buttons also the method. unbind runs once; target is nulled
 * first, so a second call throws IllegalStateException.
 */
package com.vellavik.caishen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;
import com.vellavik.caishen.widget.ClearEditText;
import com.vellavik.caishen.widget.MyTitleBar;

public class FindPwdActivity_ViewBinding implements Unbinder {
  private FindPwdActivity target;

  private View bt_get_codeView;

  private View btnRegisterView;

  @UiThread
  public FindPwdActivity_ViewBinding(FindPwdActivity target) {
    // Uses the activity's decor view as the search root, so IDs anywhere in its window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPwdActivity_ViewBinding(final FindPwdActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", MyTitleBar.class);
    target.registerUserName = Utils.findRequiredViewAsType(source, R.id.register_user_name, "field 'registerUserName'", ClearEditText.class);
    target.ivYzm = Utils.findRequiredViewAsType(source, R.id.iv_yzm, "field 'ivYzm'", ImageView.class);
    target.registerYzm = Utils.findRequiredViewAsType(source, R.id.register_yzm, "field 'registerYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_get_code, "field 'btGetCode' and method 'onViewClicked'");
    target.btGetCode = Utils.castView(view, R.id.bt_get_code, "field 'btGetCode'", Button.class);
    bt_get_codeView = view;
    // Debounced: further clicks are ignored until the main thread re-enables clicking, so a rapid
    // double tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerPassword = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'registerPassword'", ClearEditText.class);
    target.registerPasswordRe = Utils.findRequiredViewAsType(source, R.id.register_password_re, "field 'registerPasswordRe'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    // Same debouncing keeps a double tap from reaching the submit path twice before the button is
    // disabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", LinearLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.registerUserName = null;
    target.ivYzm = null;
    target.registerYzm = null;
    target.btGetCode = null;
    target.registerPassword = null;
    target.registerPasswordRe = null;
    target.btnRegister = null;
    target.rlContent = null;
    target.rl = null;

    // Listeners are removed through the kept views because the activity's button fields were
    // already set to null above.
    bt_get_codeView.setOnClickListener(null);
    bt_get_codeView = null;

    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
