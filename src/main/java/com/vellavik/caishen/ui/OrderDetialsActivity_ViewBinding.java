/*
 * Connects OrderDetialsActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id from a root view, casts it into the activity's field, and
 * gives five views a debouncing listener that forwards to onViewClicked. unbind reverses this by
 * clearing the fields and detaching those listeners. Required lookups throw when an id is absent,
 * so binding must follow setContentView.
 */
package com.vellavik.caishen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;
import com.vellavik.caishen.widget.MyTitleBar;
import com.vellavik.caishen.widget.NoScrollGridView;

/**
 * Keeps the target and the five clickable views so that unbind can detach their listeners later.
 */
public class OrderDetialsActivity_ViewBinding implements Unbinder {
  private OrderDetialsActivity target;

  private View btOrderCancelView;
  private View btOrderReView;
  private View btnMallOrderOperateView;
  private View rlGoodsInfoView;
  private View tvRefundTipView;

  @UiThread
  public OrderDetialsActivity_ViewBinding(OrderDetialsActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetialsActivity_ViewBinding(final OrderDetialsActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", MyTitleBar.class);
    target.tvReturnTip = Utils.findRequiredViewAsType(source, R.id.tv_return_tip, "field 'tvReturnTip'", TextView.class);
    // The raw view is fetched once, used both for the typed field and for the listener, and kept
    // for unbind. The description string names the field and method in any lookup error.
    view = Utils.findRequiredView(source, R.id.bt_order_cancel, "field 'btOrderCancel' and method 'onViewClicked'");
    target.btOrderCancel = Utils.castView(view, R.id.bt_order_cancel, "field 'btOrderCancel'", Button.class);
    btOrderCancelView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // next main-thread pass. A fast double tap therefore triggers only one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_order_re, "field 'btOrderRe' and method 'onViewClicked'");
    target.btOrderRe = Utils.castView(view, R.id.bt_order_re, "field 'btOrderRe'", Button.class);
    btOrderReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mall_order_operate, "field 'btnMallOrderOperate' and method 'onViewClicked'");
    target.btnMallOrderOperate = Utils.castView(view, R.id.btn_mall_order_operate, "field 'btnMallOrderOperate'", Button.class);
    btnMallOrderOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addOrderFooter = Utils.findRequiredViewAsType(source, R.id.add_order_footer, "field 'addOrderFooter'", RelativeLayout.class);
    target.tvOrderOid = Utils.findRequiredViewAsType(source, R.id.tv_order_oid, "field 'tvOrderOid'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivGoodsArrow = Utils.findRequiredViewAsType(source, R.id.iv_goods_arrow, "field 'ivGoodsArrow'", ImageView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.gvGoodsImage = Utils.findRequiredViewAsType(source, R.id.gv_goods_image, "field 'gvGoodsImage'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.rl_goods_info, "field 'rlGoodsInfo' and method 'onViewClicked'");
    target.rlGoodsInfo = Utils.castView(view, R.id.rl_goods_info, "field 'rlGoodsInfo'", RelativeLayout.class);
    rlGoodsInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvDistributionCost = Utils.findRequiredViewAsType(source, R.id.tv_distribution_cost, "field 'tvDistributionCost'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvRName = Utils.findRequiredViewAsType(source, R.id.tv_r_name, "field 'tvRName'", TextView.class);
    target.tvRAddress = Utils.findRequiredViewAsType(source, R.id.tv_r_address, "field 'tvRAddress'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvRTime = Utils.findRequiredViewAsType(source, R.id.tv_r_time, "field 'tvRTime'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvDiscountDesc = Utils.findRequiredViewAsType(source, R.id.tv_discount_desc, "field 'tvDiscountDesc'", TextView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refund_tip, "field 'tvRefundTip' and method 'onViewClicked'");
    target.tvRefundTip = Utils.castView(view, R.id.tv_refund_tip, "field 'tvRefundTip'", TextView.class);
    tvRefundTipView = view;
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
    OrderDetialsActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree.
    target.titleBar = null;
    target.tvReturnTip = null;
    target.btOrderCancel = null;
    target.btOrderRe = null;
    target.btnMallOrderOperate = null;
    target.addOrderFooter = null;
    target.tvOrderOid = null;
    target.tvOrderStatus = null;
    target.ivGoodsArrow = null;
    target.tvGoodsNum = null;
    target.gvGoodsImage = null;
    target.rlGoodsInfo = null;
    target.tvGoodsMoney = null;
    target.tvDiscount = null;
    target.tvDistributionCost = null;
    target.tvTotalMoney = null;
    target.tvRName = null;
    target.tvRAddress = null;
    target.tvPayment = null;
    target.tvOrderTime = null;
    target.tvRTime = null;
    target.tvDeposit = null;
    target.tvDiscountDesc = null;
    target.tvOrderRemark = null;
    target.tvPayTime = null;
    target.tvRefundTip = null;

    // Each listener captures target and would otherwise still call onViewClicked on an activity
    // whose fields are now null.
    btOrderCancelView.setOnClickListener(null);
    btOrderCancelView = null;
    btOrderReView.setOnClickListener(null);
    btOrderReView = null;
    btnMallOrderOperateView.setOnClickListener(null);
    btnMallOrderOperateView = null;
    rlGoodsInfoView.setOnClickListener(null);
    rlGoodsInfoView = null;
    tvRefundTipView.setOnClickListener(null);
    tvRefundTipView = null;
  }
}
