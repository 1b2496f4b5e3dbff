/*
 * Attaches twelve views from one order-list row to the fields of a SampleViewHolder, and later
 * clears them. The constructor looks up each view by resource id inside the source view and
 * assigns it to the holder's matching field. unbind() drops the holder reference before it nulls
 * the fields. A second unbind() call therefore fails with IllegalStateException instead of running
 * again. Each instance serves one holder, and construction must come before unbind.
 */
package com.vellavik.caishen.ui.fmt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;

public class OrderListFragment$SampleViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is null once unbind has run, and unbind tests for that to detect a
   * repeated call.
   */
  private OrderListFragment.SampleViewHolder target;

  @UiThread
  public OrderListFragment$SampleViewHolder_ViewBinding(OrderListFragment.SampleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup goes through the library's required-view helper. The quoted text names the field
    // in the error raised when the id is absent from source or the view is not of the given class.
    // A row layout that lacks any of these ids therefore fails here, at construction, rather than
    // later through a null field.
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivAR = Utils.findRequiredViewAsType(source, R.id.iv_a_r, "field 'ivAR'", ImageView.class);
    target.tvOrderGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_num, "field 'tvOrderGoodsNum'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderYunfei = Utils.findRequiredViewAsType(source, R.id.tv_order_yunfei, "field 'tvOrderYunfei'", TextView.class);
    target.btOrder1 = Utils.findRequiredViewAsType(source, R.id.bt_order_1, "field 'btOrder1'", Button.class);
    target.btOrder2 = Utils.findRequiredViewAsType(source, R.id.bt_order_2, "field 'btOrder2'", Button.class);
    target.btOrderRe = Utils.findRequiredViewAsType(source, R.id.bt_order_re, "field 'btOrderRe'", Button.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local before this.target is cleared, so its fields can still be
    // nulled afterwards.
    OrderListFragment.SampleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderTime = null;
    target.tvOrderStatus = null;
    target.ivAR = null;
    target.tvOrderGoodsNum = null;
    target.tvOrderPrice = null;
    target.tvOrderYunfei = null;
    target.btOrder1 = null;
    target.btOrder2 = null;
    target.btOrderRe = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
  }
}
