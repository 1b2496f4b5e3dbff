/*
 * Binds the views of an order-entry layout onto OrderAddActivity's fields and routes clicks from
 * six of them to the activity's single onViewClicked handler. The constructor looks up each view
 * by id under the given root and throws if a view is missing or has the wrong type. It keeps the
 * six clickable views so that unbind can detach their listeners. unbind may run once per binding:
 * it nulls every field the constructor set, removes the listeners, and throws on a second call.
 */
package com.vellavik.caishen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;
import com.vellavik.caishen.widget.MyTitleBar;
import com.vellavik.caishen.widget.NoScrollGridView;

public class OrderAddActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null here is how unbind detects that the bindings
   * were already cleared.
   */
  private OrderAddActivity target;

  /**
   * These six fields keep the views that received click listeners, so unbind can still reach them
   * after the matching target fields have been nulled.
   */
  private View btOrderSubmitView;
  private View llChooseTimeView;
  private View rlAddressView;
  private View rlGoodsInfoView;
  private View tvOrderRemarkView;
  private View llCouponView;

  /**
   * Searches the whole window, so it only works after the activity has called setContentView;
   * otherwise every required lookup throws.
   */
  @UiThread
  public OrderAddActivity_ViewBinding(OrderAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAddActivity_ViewBinding(final OrderAddActivity target, View source) {
    this.target = target;

    // Reused scratch variable that holds each clickable view between lookup, cast and listener
    // registration.
    View view;
    target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", MyTitleBar.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // The untyped lookup is kept separate from the cast so the plain View can be stored for
    // unbind; the quoted description appears only in the exception thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.bt_order_submit, "field 'btOrderSubmit' and method 'onViewClicked'");
    target.btOrderSubmit = Utils.castView(view, R.id.bt_order_submit, "field 'btOrderSubmit'", Button.class);
    btOrderSubmitView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on submit reaches the
    // activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share this one handler, so onViewClicked must tell them apart,
        // for example by p0.getId().
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
    // Registered the same way as the submit button, with its own stored view and shared handler.
    view = Utils.findRequiredView(source, R.id.ll_choose_time, "field 'llChooseTime' and method 'onViewClicked'");
    target.llChooseTime = Utils.castView(view, R.id.ll_choose_time, "field 'llChooseTime'", LinearLayout.class);
    llChooseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgTime = Utils.findRequiredViewAsType(source, R.id.rg_time, "field 'rgTime'", RadioGroup.class);
    target.rgPayment = Utils.findRequiredViewAsType(source, R.id.rg_payment, "field 'rgPayment'", RadioGroup.class);
    target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvDistributionCost = Utils.findRequiredViewAsType(source, R.id.tv_distribution_cost, "field 'tvDistributionCost'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    // The address row follows the same find, cast, store and listen pattern.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGoodsArrow = Utils.findRequiredViewAsType(source, R.id.iv_goods_arrow, "field 'ivGoodsArrow'", ImageView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.gvGoodsImage = Utils.findRequiredViewAsType(source, R.id.gv_goods_image, "field 'gvGoodsImage'", NoScrollGridView.class);
    // The goods row follows the same pattern as the other clickable views.
    view = Utils.findRequiredView(source, R.id.rl_goods_info, "field 'rlGoodsInfo' and method 'onViewClicked'");
    target.rlGoodsInfo = Utils.castView(view, R.id.rl_goods_info, "field 'rlGoodsInfo'", RelativeLayout.class);
    rlGoodsInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbTime0 = Utils.findRequiredViewAsType(source, R.id.rb_time_0, "field 'rbTime0'", RadioButton.class);
    target.rbTime1 = Utils.findRequiredViewAsType(source, R.id.rb_time_1, "field 'rbTime1'", RadioButton.class);
    target.rbPayment0 = Utils.findRequiredViewAsType(source, R.id.rb_payment_0, "field 'rbPayment0'", RadioButton.class);
    target.rbPayment1 = Utils.findRequiredViewAsType(source, R.id.rb_payment_1, "field 'rbPayment1'", RadioButton.class);
    // The remark text is clickable too and is kept in tvOrderRemarkView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_order_remark, "field 'tvOrderRemark' and method 'onViewClicked'");
    target.tvOrderRemark = Utils.castView(view, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
    tvOrderRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.ivCouponArrow = Utils.findRequiredViewAsType(source, R.id.iv_coupon_arrow, "field 'ivCouponArrow'", ImageView.class);
    target.tvCouponValue = Utils.findRequiredViewAsType(source, R.id.tv_coupon_value, "field 'tvCouponValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    // The layout must give ll_coupon a RelativeLayout or a subclass of it, or castView throws at
    // bind time.
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", RelativeLayout.class);
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDiscountDesc = Utils.findRequiredViewAsType(source, R.id.tv_discount_desc, "field 'tvDiscountDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so the check and the clearing use the same reference.
    OrderAddActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before any field is touched.
    this.target = null;

    target.mytitlebar = null;
    target.tvTotalPrice = null;
    target.btOrderSubmit = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.tvChooseTime = null;
    target.llChooseTime = null;
    target.rgTime = null;
    target.rgPayment = null;
    target.tvGoodsMoney = null;
    target.tvDiscount = null;
    target.tvDistributionCost = null;
    target.tvTotalMoney = null;
    target.rlAddress = null;
    target.ivGoodsArrow = null;
    target.tvGoodsNum = null;
    target.gvGoodsImage = null;
    target.rlGoodsInfo = null;
    target.rbTime0 = null;
    target.rbTime1 = null;
    target.rbPayment0 = null;
    target.rbPayment1 = null;
    target.tvOrderRemark = null;
    target.tvDeposit = null;
    target.ivCouponArrow = null;
    target.tvCouponValue = null;
    target.llCoupon = null;
    target.tvDiscountDesc = null;

    // These six views are always non-null here because the constructor assigned all of them before
    // returning; removing the listeners drops the closures that capture the activity.
    btOrderSubmitView.setOnClickListener(null);
    btOrderSubmitView = null;
    llChooseTimeView.setOnClickListener(null);
    llChooseTimeView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlGoodsInfoView.setOnClickListener(null);
    rlGoodsInfoView = null;
    tvOrderRemarkView.setOnClickListener(null);
    tvOrderRemarkView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
  }
}
