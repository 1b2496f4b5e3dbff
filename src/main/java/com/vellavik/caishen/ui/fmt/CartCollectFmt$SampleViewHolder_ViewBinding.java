/*
 * Attaches the five text and layout views of one cart summary row to the fields of a
 * SampleViewHolder. Each view must exist under the row's root with the expected type. unbind sets
 * the fields back to null, and it throws IllegalStateException on any call after the first.
 */
package com.vellavik.caishen.ui.fmt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;

public class CartCollectFmt$SampleViewHolder_ViewBinding implements Unbinder {
  private CartCollectFmt.SampleViewHolder target;

  @UiThread
  public CartCollectFmt$SampleViewHolder_ViewBinding(CartCollectFmt.SampleViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks this id or it has another type; the quoted text names the
    // field in the message.
    target.tvProMulName = Utils.findRequiredViewAsType(source, R.id.tv_pro_mul_name, "field 'tvProMulName'", TextView.class);
    target.tvTotalWeight = Utils.findRequiredViewAsType(source, R.id.tv_total_weight, "field 'tvTotalWeight'", TextView.class);
    target.tvProPackage = Utils.findRequiredViewAsType(source, R.id.tv_pro_package, "field 'tvProPackage'", TextView.class);
    target.tvProTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_pro_total_price, "field 'tvProTotalPrice'", TextView.class);
    target.rlMul = Utils.findRequiredViewAsType(source, R.id.rl_mul, "field 'rlMul'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartCollectFmt.SampleViewHolder target = this.target;
    // The null target marks bindings that were already cleared, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProMulName = null;
    target.tvTotalWeight = null;
    target.tvProPackage = null;
    target.tvProTotalPrice = null;
    target.rlMul = null;
  }
}
