/*
 * Binds each of OrderProductActivity's thirteen view fields to its layout view by id, and sets all
 * of them back to null on unbind. No click listeners are attached here; the activity sets its
 * title-bar listener itself. A second unbind throws.
 */
package com.vellavik.caishen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;
import com.vellavik.caishen.widget.MyTitleBar;
import com.vellavik.caishen.widget.SimulateListView;

public class OrderProductActivity_ViewBinding implements Unbinder {
  private OrderProductActivity target;

  @UiThread
  public OrderProductActivity_ViewBinding(OrderProductActivity target) {
    // Uses the decor view as the search root. The activity sets its content view before binding,
    // so this root already contains the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderProductActivity_ViewBinding(OrderProductActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed: a missing id or a view of the wrong class throws, and the
    // message names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MyTitleBar.class);
    target.noLv = Utils.findRequiredViewAsType(source, R.id.no_lv, "field 'noLv'", SimulateListView.class);
    target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvDistributionCost = Utils.findRequiredViewAsType(source, R.id.tv_distribution_cost, "field 'tvDistributionCost'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvRTime = Utils.findRequiredViewAsType(source, R.id.tv_r_time, "field 'tvRTime'", TextView.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
    target.tvOrderOid = Utils.findRequiredViewAsType(source, R.id.tv_order_oid, "field 'tvOrderOid'", TextView.class);
    target.llOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
    target.llGoodsInfo = Utils.findRequiredViewAsType(source, R.id.ll_goods_info, "field 'llGoodsInfo'", LinearLayout.class);
    target.llPriceInfo = Utils.findRequiredViewAsType(source, R.id.ll_price_info, "field 'llPriceInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderProductActivity target = this.target;
    // Rejects a second unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any later code that touches them, such
    // as the export, would fail.
    target.titleBar = null;
    target.noLv = null;
    target.tvGoodsMoney = null;
    target.tvDiscount = null;
    target.tvDistributionCost = null;
    target.tvTotalMoney = null;
    target.tvOrderTime = null;
    target.tvRTime = null;
    target.svContent = null;
    target.tvOrderOid = null;
    target.llOrderInfo = null;
    target.llGoodsInfo = null;
    target.llPriceInfo = null;
  }
}
