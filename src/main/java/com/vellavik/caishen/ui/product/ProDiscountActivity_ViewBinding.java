/*
 * Routes taps on the buy, cart and call views of a ProDiscountActivity to its single onViewClicked
 * method, which gets the tapped view so it can tell them apart by id. The views are kept in fields
 * so unbind can detach their listeners. unbind then drops the target and the views, and a second
 * call throws.
 */
package com.vellavik.caishen.ui.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;

public class ProDiscountActivity_ViewBinding implements Unbinder {
  private ProDiscountActivity target;

  private View goodsTvBuyView;

  private View goodsTvCartView;

  private View goodsIvCustomerView;

  @UiThread
  public ProDiscountActivity_ViewBinding(ProDiscountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProDiscountActivity_ViewBinding(final ProDiscountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.goods_tv_buy, "method 'onViewClicked'");
    goodsTvBuyView = view;
    // ButterKnife's debouncing listener ignores a tap that comes before the previous one has been
    // handled, so a fast double tap on buy runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_tv_cart, "method 'onViewClicked'");
    goodsTvCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_tv_call, "method 'onViewClicked'");
    // This field holds the goods_tv_call view, and unbind removes its listener through it.
    goodsIvCustomerView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener stops later taps from reaching onViewClicked once the binding is
    // released.
    goodsTvBuyView.setOnClickListener(null);
    goodsTvBuyView = null;
    goodsTvCartView.setOnClickListener(null);
    goodsTvCartView = null;
    goodsIvCustomerView.setOnClickListener(null);
    goodsIvCustomerView = null;
  }
}
