/*
 * Connects CouponExchangeActivity's titleBar, registerInvitedCode and btnRegister fields to views
 * by ID and sends clicks on the button to onViewClicked. The button's view is also kept in
 * btnRegisterView, so unbind can detach its listener after the activity's field is nulled.
 * DebouncingOnClickListener ignores further clicks until the main thread re-enables clicking after
 * a handled one, so a fast double tap does not start two exchange requests. unbind works once;
 * target is nulled first, so a second call throws IllegalStateException.
 */
package com.vellavik.caishen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;
import com.vellavik.caishen.widget.ClearEditText;
import com.vellavik.caishen.widget.MyTitleBar;

public class CouponExchangeActivity_ViewBinding implements Unbinder {
  private CouponExchangeActivity target;

  private View btnRegisterView;

  @UiThread
  public CouponExchangeActivity_ViewBinding(CouponExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponExchangeActivity_ViewBinding(final CouponExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", MyTitleBar.class);
    target.registerInvitedCode = Utils.findRequiredViewAsType(source, R.id.register_invitedCode, "field 'registerInvitedCode'", ClearEditText.class);
    // The description names both the field and the method, so a missing button is reported with
    // both; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponExchangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.registerInvitedCode = null;
    target.btnRegister = null;

    // Removed through the kept view because target.btnRegister was already set to null above.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
