/*
 * ButterKnife view binding for the multi-attribute product row. The constructor looks up each row
 * view by id in the inflated layout and stores it in the holder's fields, and unbind later sets
 * the same fields to null. The two calls must come in that order, and a binding can be cleared
 * only once.
 */
package com.vellavik.caishen.ui.fmt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;
import com.vellavik.caishen.widget.NoScrollListView;

public class ProductMenuFragment$MulViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, and that null is how a second unbind is detected.
   */
  private ProductMenuFragment.MulViewHolder target;

  @UiThread
  public ProductMenuFragment$MulViewHolder_ViewBinding(ProductMenuFragment.MulViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent from source or the view
    // has another type, so the layout must contain all nine views.
    target.ivProMulImage = Utils.findRequiredViewAsType(source, R.id.iv_pro_mul_image, "field 'ivProMulImage'", ImageView.class);
    target.tvProMulName = Utils.findRequiredViewAsType(source, R.id.tv_pro_mul_name, "field 'tvProMulName'", TextView.class);
    target.tvMulUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_mul_unit_price, "field 'tvMulUnitPrice'", TextView.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cb_choose, "field 'cbChoose'", CheckBox.class);
    target.llMulC = Utils.findRequiredViewAsType(source, R.id.ll_mul_c, "field 'llMulC'", RelativeLayout.class);
    target.tvMulProDesc = Utils.findRequiredViewAsType(source, R.id.tv_mul_pro_desc, "field 'tvMulProDesc'", TextView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.ProAtt = Utils.findRequiredViewAsType(source, R.id._pro_att, "field 'ProAtt'", NoScrollListView.class);
    target.rlMul = Utils.findRequiredViewAsType(source, R.id.rl_mul, "field 'rlMul'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductMenuFragment.MulViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProMulImage = null;
    target.tvProMulName = null;
    target.tvMulUnitPrice = null;
    target.cbChoose = null;
    target.llMulC = null;
    target.tvMulProDesc = null;
    target.ivLine = null;
    target.ProAtt = null;
    target.rlMul = null;
  }
}
