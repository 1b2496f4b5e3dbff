/*
 * Binds RegisterFragment's eight view fields to views in its layout by id, and routes clicks on
 * the code button, the register button and the agreement text to onViewClicked. The constructor
 * looks up and casts each view, and keeps the three clickable views in fields of its own. This
 * lets unbind detach their listeners after clearing the fragment's fields. unbind may run once; a
 * second call throws.
 */
package com.vellavik.caishen.ui.fmt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;
import com.vellavik.caishen.widget.ClearEditText;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * Holds the code button so unbind can still remove its listener after the fragment's own field
   * has been nulled.
   */
  private View view2131297009;

  private View view2131297319;

  private View view2131297722;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.registerUserName = Utils.findRequiredViewAsType(source, R.id.register_user_name, "field 'registerUserName'", ClearEditText.class);
    target.ivYzm = Utils.findRequiredViewAsType(source, R.id.iv_yzm, "field 'ivYzm'", ImageView.class);
    target.registerYzm = Utils.findRequiredViewAsType(source, R.id.register_yzm, "field 'registerYzm'", EditText.class);
    // Looked up first as a plain View and then cast, because the same reference is needed both for
    // the field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.bt_get_code, "field 'btGetCode' and method 'onViewClicked'");
    target.btGetCode = Utils.castView(view, R.id.bt_get_code, "field 'btGetCode'", Button.class);
    view2131297009 = view;
    // The debouncing listener filters rapid repeated clicks and passes the rest to onViewClicked
    // with the clicked view, whose id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerPassword = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'registerPassword'", ClearEditText.class);
    target.registerInvitedCode = Utils.findRequiredViewAsType(source, R.id.register_invitedCode, "field 'registerInvitedCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    view2131297319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_argeenment, "field 'tvRegisterArgeenment' and method 'onViewClicked'");
    target.tvRegisterArgeenment = Utils.castView(view, R.id.tv_register_argeenment, "field 'tvRegisterArgeenment'", TextView.class);
    view2131297722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // Only the first call gets past this check; target is set to null right after, so a repeat
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerUserName = null;
    target.ivYzm = null;
    target.registerYzm = null;
    target.btGetCode = null;
    target.registerPassword = null;
    target.registerInvitedCode = null;
    target.btnRegister = null;
    target.tvRegisterArgeenment = null;

    // Listeners are removed through the stored references, since the fragment's matching fields
    // were already nulled above.
    view2131297009.setOnClickListener(null);
    view2131297009 = null;
    view2131297319.setOnClickListener(null);
    view2131297319 = null;
    view2131297722.setOnClickListener(null);
    view2131297722 = null;
  }
}
