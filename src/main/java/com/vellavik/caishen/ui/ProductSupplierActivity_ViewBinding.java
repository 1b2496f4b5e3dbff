/*
 * Connects a ProductSupplierActivity to its layout. Seven views are found by id and stored in the
 * activity's fields. The cart, buy and call views are given debounced click listeners that all
 * call onViewClicked(View). The single-argument constructor uses the window's decor view as the
 * search root, so it is valid only after setContentView. unbind() undoes the fields and listeners
 * and may run only once.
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

public class ProductSupplierActivity_ViewBinding implements Unbinder {
  /**
   * This becomes null in unbind(); a second unbind() then throws instead of clearing again.
   */
  private ProductSupplierActivity target;

  /**
   * Kept to detach the listener in unbind(); goodsTvBuyClickView and goodsTvCallClickView serve
   * the same purpose.
   */
  private View rlCartClickView;

  private View goodsTvBuyClickView;

  private View goodsTvCallClickView;

  @UiThread
  public ProductSupplierActivity_ViewBinding(ProductSupplierActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductSupplierActivity_ViewBinding(final ProductSupplierActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing from the
    // layout or the view is of the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", MyTitleBar.class);
    target.goodsTvCartNum = Utils.findRequiredViewAsType(source, R.id.goods_tv_cart_num, "field 'goodsTvCartNum'", TextView.class);
    // The description names both the field and the method because this one view feeds both, so an
    // error message says which binding failed.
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
    ProductSupplierActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.goodsTvCartNum = null;
    target.rlCart = null;
    target.goodsTvBuy = null;
    target.goodsTvCall = null;
    target.goodsNum = null;
    target.goodsRlBottomView = null;

    // The stored views are reached directly because the activity fields were already nulled above.
    rlCartClickView.setOnClickListener(null);
    rlCartClickView = null;
    goodsTvBuyClickView.setOnClickListener(null);
    goodsTvBuyClickView = null;
    goodsTvCallClickView.setOnClickListener(null);
    goodsTvCallClickView = null;
  }
}
