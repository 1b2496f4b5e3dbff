/*
 * Wires PinpaiProductListActivity to its layout. The constructor looks up the title bar, the buy
 * button and two count views and stores them in the activity's fields. It also sets debounced
 * click listeners on the buy, cart and tel views, and all three forward to onViewClicked. The
 * single-argument constructor uses the window's decor view as the search root, so it has to run
 * after setContentView. unbind reverses this once, clearing the fields and the listeners.
 */
package com.vellavik.caishen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;
import com.vellavik.caishen.widget.MyTitleBar;

public class PinpaiProductListActivity_ViewBinding implements Unbinder {
  private PinpaiProductListActivity target;

  /**
   * Kept only so unbind can later remove the listener from the same view, as with the two fields
   * below.
   */
  private View view2131296449;

  private View view2131296755;

  private View view2131296450;

  @UiThread
  public PinpaiProductListActivity_ViewBinding(PinpaiProductListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PinpaiProductListActivity_ViewBinding(final PinpaiProductListActivity target,
      View source) {
    this.target = target;

    View view;
    // A view that is missing from the layout or has another type makes these lookups throw
    // IllegalStateException, and the quoted text names the field or method in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", MyTitleBar.class);
    view = Utils.findRequiredView(source, R.id.goods_tv_buy, "field 'goodsTvBuy' and method 'onViewClicked'");
    target.goodsTvBuy = Utils.castView(view, R.id.goods_tv_buy, "field 'goodsTvBuy'", TextView.class);
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goodsNum'", TextView.class);
    target.goodsTvCartNum = Utils.findRequiredViewAsType(source, R.id.goods_tv_cart_num, "field 'goodsTvCartNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cart_view, "method 'onViewClicked'");
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tel_view, "method 'onViewClicked'");
    view2131296450 = view;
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
    PinpaiProductListActivity target = this.target;
    // Nulling target first makes a second unbind call fail here instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.goodsTvBuy = null;
    target.goodsNum = null;
    target.goodsTvCartNum = null;

    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
  }
}
