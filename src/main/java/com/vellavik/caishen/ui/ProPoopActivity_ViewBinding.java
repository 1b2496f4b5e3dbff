/*
 * Binds a ProPoopActivity to its layout. Nine views found by id are stored in the activity's
 * fields. The cart, buy and call views get debounced listeners that forward to
 * onViewClicked(View), whose switch on the view id picks the action. The one-argument form
 * searches the window's decor view, so setContentView must run first. unbind() nulls all nine
 * fields and removes the three listeners, and it throws if the bindings were already cleared.
 */
package com.vellavik.caishen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;
import com.vellavik.caishen.widget.MyTitleBar;

public class ProPoopActivity_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind(), which is how a repeated unbind() is detected.
   */
  private ProPoopActivity target;

  /**
   * Remembered only so unbind() can detach its listener, as are the two views below.
   */
  private View rlCartClickView;

  private View goodsTvBuyClickView;

  private View goodsTvCallClickView;

  @UiThread
  public ProPoopActivity_ViewBinding(ProPoopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProPoopActivity_ViewBinding(final ProPoopActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", MyTitleBar.class);
    // rlConteng is also the container that the activity fills with its fragment.
    target.rlConteng = Utils.findRequiredViewAsType(source, R.id.rl_conteng, "field 'rlConteng'", RelativeLayout.class);
    target.goodsTvCartNum = Utils.findRequiredViewAsType(source, R.id.goods_tv_cart_num, "field 'goodsTvCartNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cart, "field 'rlCart' and method 'onViewClicked'");
    target.rlCart = Utils.castView(view, R.id.rl_cart, "field 'rlCart'", RelativeLayout.class);
    rlCartClickView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been
    // processed, so a quick double tap reaches onViewClicked only once.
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
    // A missing or non-ImageView iv_page_image throws here, before onCreate sizes the header
    // image.
    target.ivPageImage = Utils.findRequiredViewAsType(source, R.id.iv_page_image, "field 'ivPageImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProPoopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rlConteng = null;
    target.goodsTvCartNum = null;
    target.rlCart = null;
    target.goodsTvBuy = null;
    target.goodsTvCall = null;
    target.goodsNum = null;
    target.goodsRlBottomView = null;
    target.ivPageImage = null;

    // Listeners are removed as well as fields nulled, so the views no longer reach the activity
    // through the anonymous listeners.
    rlCartClickView.setOnClickListener(null);
    rlCartClickView = null;
    goodsTvBuyClickView.setOnClickListener(null);
    goodsTvBuyClickView = null;
    goodsTvCallClickView.setOnClickListener(null);
    goodsTvCallClickView = null;
  }
}
