/*
 * Binds AboutActivity's annotated fields to views under a given root and routes clicks on six ids
 * to onViewClicked, then undoes all of it in unbind. Each clickable view is kept in its own field,
 * so unbind can detach its listener even for rl_update_pwd, which has no matching field in the
 * activity. The listeners are DebouncingOnClickListener instances, which ignore further clicks
 * until the current one has been dispatched. A quick double tap therefore does not open two
 * dialogs or screens.
 */
package com.vellavik.caishen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;
import com.vellavik.caishen.widget.MyTitleBar;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View rlClearView;

  private View rlUpdateView;

  private View rlAgreementView;

  private View aboutView;

  private View btUserLoginOutView;

  private View rlUpdatePwdView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the activity's decor view as the root, so it only finds views after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView helpers throw if the id is missing or the view has another type, and
    // the quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", MyTitleBar.class);
    target.tvVersonName = Utils.findRequiredViewAsType(source, R.id.tv_verson_name, "field 'tvVersonName'", TextView.class);
    // Each clickable view takes the same four steps: look it up once, cast it into the activity
    // field, remember it here, then attach the listener.
    view = Utils.findRequiredView(source, R.id.rl_clear, "field 'rlClear' and method 'onViewClicked'");
    target.rlClear = Utils.castView(view, R.id.rl_clear, "field 'rlClear'", RelativeLayout.class);
    rlClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update, "field 'rlUpdate' and method 'onViewClicked'");
    target.rlUpdate = Utils.castView(view, R.id.rl_update, "field 'rlUpdate'", RelativeLayout.class);
    rlUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_agreement, "field 'rlAgreement' and method 'onViewClicked'");
    target.rlAgreement = Utils.castView(view, R.id.rl_agreement, "field 'rlAgreement'", RelativeLayout.class);
    rlAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about, "field 'about' and method 'onViewClicked'");
    target.about = Utils.castView(view, R.id.about, "field 'about'", RelativeLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_user_login_out, "field 'btUserLoginOut' and method 'onViewClicked'");
    target.btUserLoginOut = Utils.castView(view, R.id.bt_user_login_out, "field 'btUserLoginOut'", Button.class);
    btUserLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_update_pwd has only a click handler and no field in the activity, so it is looked up and
    // remembered but not cast or stored on the target.
    view = Utils.findRequiredView(source, R.id.rl_update_pwd, "method 'onViewClicked'");
    rlUpdatePwdView = view;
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
    AboutActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvVersonName = null;
    target.rlClear = null;
    target.rlUpdate = null;
    target.rlAgreement = null;
    target.tvTip = null;
    target.about = null;
    target.btUserLoginOut = null;

    // Listeners are detached through the remembered views rather than the activity fields, which
    // were nulled just above.
    rlClearView.setOnClickListener(null);
    rlClearView = null;
    rlUpdateView.setOnClickListener(null);
    rlUpdateView = null;
    rlAgreementView.setOnClickListener(null);
    rlAgreementView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    btUserLoginOutView.setOnClickListener(null);
    btUserLoginOutView = null;
    rlUpdatePwdView.setOnClickListener(null);
    rlUpdatePwdView = null;
  }
}
