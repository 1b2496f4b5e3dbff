/*
 * Looks up ten views of a multi-spec product row by resource id and stores each one in the
 * matching field of a ProductListFragment.MulViewHolder, then sets those fields back to null on
 * unbind. The constructor runs on the UI thread, with the row's root view as source. unbind works
 * once: it drops its own holder reference first and throws on any later call.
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

public class ProductListFragment$MulViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose view fields get filled. unbind sets it to null, and that null is what marks the
   * bindings as cleared.
   */
  private ProductListFragment.MulViewHolder target;

  @UiThread
  public ProductListFragment$MulViewHolder_ViewBinding(ProductListFragment.MulViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing under source or the view
    // is not of the given class. A row layout without one of these ids therefore fails when the
    // holder is created.
    target.ivProMulImage = Utils.findRequiredViewAsType(source, R.id.iv_pro_mul_image, "field 'ivProMulImage'", ImageView.class);
    target.tvProMulName = Utils.findRequiredViewAsType(source, R.id.tv_pro_mul_name, "field 'tvProMulName'", TextView.class);
    target.tvMulUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_mul_unit_price, "field 'tvMulUnitPrice'", TextView.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cb_choose, "field 'cbChoose'", CheckBox.class);
    target.llMulC = Utils.findRequiredViewAsType(source, R.id.ll_mul_c, "field 'llMulC'", RelativeLayout.class);
    target.tvMulProDesc = Utils.findRequiredViewAsType(source, R.id.tv_mul_pro_desc, "field 'tvMulProDesc'", TextView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.ProAtt = Utils.findRequiredViewAsType(source, R.id._pro_att, "field 'ProAtt'", NoScrollListView.class);
    target.tvIslogo = Utils.findRequiredViewAsType(source, R.id.tv_islogo, "field 'tvIslogo'", TextView.class);
    target.iv_isCollect = Utils.findRequiredViewAsType(source, R.id.iv_isCollect, "field 'iv_isCollect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListFragment.MulViewHolder target = this.target;
    // A second call lands here, because the first call already nulled the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder no longer refers to any of the row's views.
    target.ivProMulImage = null;
    target.tvProMulName = null;
    target.tvMulUnitPrice = null;
    target.cbChoose = null;
    target.llMulC = null;
    target.tvMulProDesc = null;
    target.ivLine = null;
    target.ProAtt = null;
    target.tvIslogo = null;
    target.iv_isCollect = null;
  }
}
