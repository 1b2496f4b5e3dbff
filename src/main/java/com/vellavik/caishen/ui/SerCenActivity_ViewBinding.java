/*
 * Looks up three required RelativeLayout rows in SerCenActivity's view tree, stores them in the
 * activity's fields, and routes taps on each row to the activity's single onViewClicked(View).
 * That method receives the tapped view, so it can tell the rows apart by id. The constructors must
 * run after the content view is set, because a lookup throws when an id is absent or has another
 * view type. unbind() reverses the wiring: it clears the activity's fields and detaches the
 * listeners, and it can run only once per binding.
 */
package com.vellavik.caishen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;

public class SerCenActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); null afterwards marks the binding as cleared.
   */
  private SerCenActivity target;

  /**
   * The raw row views are kept apart from the activity's fields so that unbind() can still remove
   * their listeners after those fields are nulled.
   */
  private View viewServerRule;
  private View viewSaleRule;
  private View viewDisRule;

  @UiThread
  public SerCenActivity_ViewBinding(SerCenActivity target) {
    // Searches the whole window, using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SerCenActivity_ViewBinding(final SerCenActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_server_rule, "field 'rlServerRule' and method 'onViewClicked'");
    target.rlServerRule = Utils.castView(view, R.id.rl_server_rule, "field 'rlServerRule'", RelativeLayout.class);
    viewServerRule = view;
    // The debouncing listener keeps a quick double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sale_rule, "field 'rlSaleRule' and method 'onViewClicked'");
    target.rlSaleRule = Utils.castView(view, R.id.rl_sale_rule, "field 'rlSaleRule'", RelativeLayout.class);
    viewSaleRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dis_rule, "field 'rlDisRule' and method 'onViewClicked'");
    target.rlDisRule = Utils.castView(view, R.id.rl_dis_rule, "field 'rlDisRule'", RelativeLayout.class);
    viewDisRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SerCenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlServerRule = null;
    target.rlSaleRule = null;
    target.rlDisRule = null;

    viewServerRule.setOnClickListener(null);
    viewServerRule = null;
    viewSaleRule.setOnClickListener(null);
    viewSaleRule = null;
    viewDisRule.setOnClickListener(null);
    viewDisRule = null;
  }
}
