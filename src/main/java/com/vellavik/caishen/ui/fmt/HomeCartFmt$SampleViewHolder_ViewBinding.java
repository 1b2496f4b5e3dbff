/*
 * Binds the ten view fields of HomeCartFmt.SampleViewHolder to views found by id inside one row
 * view, and clears them again on unbind. The constructor fills every field from source. unbind
 * nulls those fields and the stored target, so the binding can be cleared only once.
 */
package com.vellavik.caishen.ui.fmt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;

public class HomeCartFmt$SampleViewHolder_ViewBinding implements Unbinder {
  private HomeCartFmt.SampleViewHolder target;

  @UiThread
  public HomeCartFmt$SampleViewHolder_ViewBinding(HomeCartFmt.SampleViewHolder target, View source) {
    this.target = target;

    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cb_choose, "field 'cbChoose'", CheckBox.class);
    target.ivProMulImage = Utils.findRequiredViewAsType(source, R.id.iv_pro_mul_image, "field 'ivProMulImage'", ImageView.class);
    target.tvProMulName = Utils.findRequiredViewAsType(source, R.id.tv_pro_mul_name, "field 'tvProMulName'", TextView.class);
    target.tvTotalWeight = Utils.findRequiredViewAsType(source, R.id.tv_total_weight, "field 'tvTotalWeight'", TextView.class);
    target.tvProPackage = Utils.findRequiredViewAsType(source, R.id.tv_pro_package, "field 'tvProPackage'", TextView.class);
    target.tvProTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_pro_total_price, "field 'tvProTotalPrice'", TextView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.ProAtt = Utils.findRequiredViewAsType(source, R.id._pro_att, "field 'ProAtt'", ListView.class);
    target.rlMul = Utils.findRequiredViewAsType(source, R.id.rl_mul, "field 'rlMul'", RelativeLayout.class);
    target.rlZ = Utils.findRequiredViewAsType(source, R.id.rl_z, "field 'rlZ'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCartFmt.SampleViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of nulling fields on
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even a holder left half-cleared counts as unbound.
    this.target = null;

    target.cbChoose = null;
    target.ivProMulImage = null;
    target.tvProMulName = null;
    target.tvTotalWeight = null;
    target.tvProPackage = null;
    target.tvProTotalPrice = null;
    target.ivLine = null;
    target.ProAtt = null;
    target.rlMul = null;
    target.rlZ = null;
  }
}
