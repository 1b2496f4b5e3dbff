/*
 * Connects the activity's annotated view fields to the views under a root view. Each required view
 * is found by id and cast to the field's type. For the cart, buy and call views, the view is also
 * kept and given a debouncing click listener that forwards to onViewClicked. unbind reverses this
 * by clearing every field and listener, and it may run only once.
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

public class XinpinTuijianActivity_ViewBinding implements Unbinder {
  private XinpinTuijianActivity target;

  private View rlCartView;
  private View goodsTvBuyView;
  private View goodsTvCallView;

  @UiThread
  public XinpinTuijianActivity_ViewBinding(XinpinTuijianActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XinpinTuijianActivity_ViewBinding(final XinpinTuijianActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view has this id or the view is of the wrong type; the quoted text names the
    // field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", MyTitleBar.class);
    target.goodsTvCartNum = Utils.findRequiredViewAsType(source, R.id.goods_tv_cart_num, "field 'goodsTvCartNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cart, "field 'rlCart' and method 'onViewClicked'");
    target.rlCart = Utils.castView(view, R.id.rl_cart, "field 'rlCart'", RelativeLayout.class);
    // Held so that unbind can later remove the click listener from this view.
    rlCartView = view;
    // ButterKnife's debouncing listener ignores a click that follows another too closely, so a
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_tv_buy, "field 'goodsTvBuy' and method 'onViewClicked'");
    target.goodsTvBuy = Utils.castView(view, R.id.goods_tv_buy, "field 'goodsTvBuy'", TextView.class);
    goodsTvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_tv_call, "field 'goodsTvCall' and method 'onViewClicked'");
    target.goodsTvCall = Utils.castView(view, R.id.goods_tv_call, "field 'goodsTvCall'", TextView.class);
    goodsTvCallView = view;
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
    XinpinTuijianActivity target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.goodsTvCartNum = null;
    target.rlCart = null;
    target.goodsTvBuy = null;
    target.goodsTvCall = null;
    target.goodsNum = null;
    target.goodsRlBottomView = null;

    // Removing the listeners drops their references to the activity held through the anonymous
    // classes.
    rlCartView.setOnClickListener(null);
    rlCartView = null;
    goodsTvBuyView.setOnClickListener(null);
    goodsTvBuyView = null;
    goodsTvCallView.setOnClickListener(null);
    goodsTvCallView = null;
  }
}
