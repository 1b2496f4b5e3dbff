/*
 * Wires a ProDiscountActivityGri to its layout. The constructor finds seven views by id and stores
 * them in the activity's fields. It also gives the cart, buy and call views debounced click
 * listeners that all forward to the activity's single onViewClicked(View). The one-argument
 * constructor searches the window's decor view, so setContentView must already have run. unbind()
 * nulls the fields, detaches the three listeners, and may be called only once.
 */
package com.vellavik.caishen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;
import com.vellavik.caishen.widget.MyTitleBar;

public class ProDiscountActivityGri_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); a null value means the bindings have already been cleared.
   */
  private ProDiscountActivityGri target;

  /**
   * Kept only so unbind() can remove the listener set on this view; the next two fields follow the
   * same pattern.
   */
  private View rlCartClickView;

  private View goodsTvBuyClickView;

  private View goodsTvCallClickView;

  @UiThread
  public ProDiscountActivityGri_ViewBinding(ProDiscountActivityGri target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProDiscountActivityGri_ViewBinding(final ProDiscountActivityGri target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is absent or
    // the view has another type, so a mismatched layout fails here rather than later.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", MyTitleBar.class);
    target.goodsTvCartNum = Utils.findRequiredViewAsType(source, R.id.goods_tv_cart_num, "field 'goodsTvCartNum'", TextView.class);
    // The view is fetched untyped first because it serves both the rlCart field and the click
    // handler; the cast then checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_cart, "field 'rlCart' and method 'onViewClicked'");
    target.rlCart = Utils.castView(view, R.id.rl_cart, "field 'rlCart'", RelativeLayout.class);
    rlCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_tv_buy, "field 'goodsTvBuy' and method 'onViewClicked'");
    target.goodsTvBuy = Utils.castView(view, R.id.goods_tv_buy, "field 'goodsTvBuy'", TextView.class);
    goodsTvBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_tv_call, "field 'goodsTvCall' and method 'onViewClicked'");
    target.goodsTvCall = Utils.castView(view, R.id.goods_tv_call, "field 'goodsTvCall'", TextView.class);
    goodsTvCallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goodsNum'", TextView.class);
    target.goodsRlBottomView = Utils.findRequiredViewAsType(source, R.id.goods_rl_bottomView, "field 'goodsRlBottomView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProDiscountActivityGri target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the field resets, so a second call hits the check above and throws.
    this.target = null;

    target.titleBar = null;
    target.goodsTvCartNum = null;
    target.rlCart = null;
    target.goodsTvBuy = null;
    target.goodsTvCall = null;
    target.goodsNum = null;
    target.goodsRlBottomView = null;

    rlCartClickView.setOnClickListener(null);
    rlCartClickView = null;
    goodsTvBuyClickView.setOnClickListener(null);
    goodsTvBuyClickView = null;
    goodsTvCallClickView.setOnClickListener(null);
    goodsTvCallClickView = null;
  }
}
