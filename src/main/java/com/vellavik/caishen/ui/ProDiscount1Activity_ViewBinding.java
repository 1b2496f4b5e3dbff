/*
 * Binds ProDiscount1Activity's view fields to views in its window and routes clicks on the cart,
 * buy and call views to onViewClicked. The one-argument constructor uses the window's decor view
 * as the root for the search. unbind nulls the fields and detaches the three click listeners it
 * keeps references to.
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

public class ProDiscount1Activity_ViewBinding implements Unbinder {
  private ProDiscount1Activity target;

  /**
   * Kept so unbind can remove the listener set on this view. The next two fields do the same for
   * the buy and call views.
   */
  private View rlCartClickView;

  private View goodsTvBuyClickView;

  private View goodsTvCallClickView;

  @UiThread
  public ProDiscount1Activity_ViewBinding(ProDiscount1Activity target) {
    // Searching from the decor view covers the whole content laid out by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProDiscount1Activity_ViewBinding(final ProDiscount1Activity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", MyTitleBar.class);
    target.goodsTvCartNum = Utils.findRequiredViewAsType(source, R.id.goods_tv_cart_num, "field 'goodsTvCartNum'", TextView.class);
    // The view is looked up untyped first, so the same instance can be cast into the field and
    // also receive the click listener.
    view = Utils.findRequiredView(source, R.id.rl_cart, "field 'rlCart' and method 'onViewClicked'");
    target.rlCart = Utils.castView(view, R.id.rl_cart, "field 'rlCart'", RelativeLayout.class);
    rlCartClickView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession and passes the clicked
    // view to doClick, so onViewClicked can switch on its id.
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
    ProDiscount1Activity target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.goodsTvCartNum = null;
    target.rlCart = null;
    target.goodsTvBuy = null;
    target.goodsTvCall = null;
    target.goodsNum = null;
    target.goodsRlBottomView = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold
    // anonymous listeners that point back to the activity.
    rlCartClickView.setOnClickListener(null);
    rlCartClickView = null;
    goodsTvBuyClickView.setOnClickListener(null);
    goodsTvBuyClickView = null;
    goodsTvCallClickView.setOnClickListener(null);
    goodsTvCallClickView = null;
  }
}
