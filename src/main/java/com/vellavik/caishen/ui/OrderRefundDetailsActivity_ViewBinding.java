/*
 * Binds eleven views of OrderRefundDetailsActivity by id: the title bar, five amount TextViews, a
 * SimulateListView and four RelativeLayout rows. unbind nulls the same eleven fields.
 */
package com.vellavik.caishen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;
import com.vellavik.caishen.widget.MyTitleBar;
import com.vellavik.caishen.widget.SimulateListView;

public class OrderRefundDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are set; unbind clears it, which also marks the binding as used.
   */
  private OrderRefundDetailsActivity target;

  @UiThread
  public OrderRefundDetailsActivity_ViewBinding(OrderRefundDetailsActivity target) {
    // The one-argument form looks ids up in the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRefundDetailsActivity_ViewBinding(OrderRefundDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or belongs to another view class, naming the field
    // in the message, so a layout without any of these ids fails here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MyTitleBar.class);
    target.tvOrderRefundTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_total, "field 'tvOrderRefundTotal'", TextView.class);
    target.tvOrderRefundDeposit = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_deposit, "field 'tvOrderRefundDeposit'", TextView.class);
    target.tvOrderRefundFreight = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_freight, "field 'tvOrderRefundFreight'", TextView.class);
    target.tvOrderRefundDifference = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_difference, "field 'tvOrderRefundDifference'", TextView.class);
    target.tvOrderRefundGoods = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_goods, "field 'tvOrderRefundGoods'", TextView.class);
    target.slOrderErfund = Utils.findRequiredViewAsType(source, R.id.sl_order_erfund, "field 'slOrderErfund'", SimulateListView.class);
    // Deposit, freight, difference and goods each have both a row layout and an amount TextView
    // bound.
    target.rlOrderRefundDeposit = Utils.findRequiredViewAsType(source, R.id.rl_order_refund_deposit, "field 'rlOrderRefundDeposit'", RelativeLayout.class);
    target.rlOrderRefundFreight = Utils.findRequiredViewAsType(source, R.id.rl_order_refund_freight, "field 'rlOrderRefundFreight'", RelativeLayout.class);
    target.rlOrderRefundDifference = Utils.findRequiredViewAsType(source, R.id.rl_order_refund_difference, "field 'rlOrderRefundDifference'", RelativeLayout.class);
    target.rlOrderRefundGoods = Utils.findRequiredViewAsType(source, R.id.rl_order_refund_goods, "field 'rlOrderRefundGoods'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRefundDetailsActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views; any later use of them
    // through these fields throws NullPointerException.
    target.titleBar = null;
    target.tvOrderRefundTotal = null;
    target.tvOrderRefundDeposit = null;
    target.tvOrderRefundFreight = null;
    target.tvOrderRefundDifference = null;
    target.tvOrderRefundGoods = null;
    target.slOrderErfund = null;
    target.rlOrderRefundDeposit = null;
    target.rlOrderRefundFreight = null;
    target.rlOrderRefundDifference = null;
    target.rlOrderRefundGoods = null;
  }
}
