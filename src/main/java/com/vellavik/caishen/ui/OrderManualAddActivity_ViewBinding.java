/*
 * Binds OrderManualAddActivity's title bar, text input and remark text view to their layout views
 * by id. Clicks on the remark view go to the activity's onViewClicked through a debouncing
 * listener. unbind undoes all of this, clearing the fields and detaching the listener, and may run
 * only once.
 */
package com.vellavik.caishen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;
import com.vellavik.caishen.widget.MyTitleBar;

public class OrderManualAddActivity_ViewBinding implements Unbinder {
  private OrderManualAddActivity target;

  /**
   * Holds the remark view so unbind can still detach its click listener after the activity's own
   * field has been cleared.
   */
  private View orderRemarkView;

  @UiThread
  public OrderManualAddActivity_ViewBinding(OrderManualAddActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderManualAddActivity_ViewBinding(final OrderManualAddActivity target, View source) {
    this.target = target;

    target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", MyTitleBar.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    View view;
    // Looked up as a plain View first because the same view is used both for the field and for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_order_remark, "field 'tvOrderRemark' and method 'onViewClicked'");
    target.tvOrderRemark = Utils.castView(view, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
    orderRemarkView = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap calls onViewClicked once.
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
    OrderManualAddActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mytitlebar = null;
    target.etText = null;
    target.tvOrderRemark = null;

    orderRemarkView.setOnClickListener(null);
    orderRemarkView = null;
  }
}
