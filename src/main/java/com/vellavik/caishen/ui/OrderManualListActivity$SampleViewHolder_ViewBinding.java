/*
 * Fills the three view fields of one order-list row holder (order time, title, image grid) from
 * the row's item view. unbind clears them, and a second call throws.
 */
package com.vellavik.caishen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;
import com.vellavik.caishen.widget.NoScrollGridView;

public class OrderManualListActivity$SampleViewHolder_ViewBinding implements Unbinder {
  private OrderManualListActivity.SampleViewHolder target;

  @UiThread
  public OrderManualListActivity$SampleViewHolder_ViewBinding(OrderManualListActivity.SampleViewHolder target, View source) {
    this.target = target;

    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.gvGoodsImage = Utils.findRequiredViewAsType(source, R.id.gv_goods_image, "field 'gvGoodsImage'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManualListActivity.SampleViewHolder target = this.target;
    // Guards against a double unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderTime = null;
    target.tvTitle = null;
    target.gvGoodsImage = null;
  }
}
