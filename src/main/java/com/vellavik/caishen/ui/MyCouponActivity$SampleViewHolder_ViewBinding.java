/*
 * Wires a MyCouponActivity.SampleViewHolder to its item layout. The constructor looks up eight
 * views by id in the inflated item view and stores each in the holder's matching field. unbind
 * reverses this by clearing those fields. The two calls are meant to be paired: bind once when the
 * holder is created, and unbind at most once afterwards.
 */
package com.vellavik.caishen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;
import com.vellavik.caishen.widget.NoScrollListView;

public class MyCouponActivity$SampleViewHolder_ViewBinding implements Unbinder {
  private MyCouponActivity.SampleViewHolder target;

  /**
   * Each lookup uses ButterKnife's required variant, which throws if the layout lacks that id or
   * the view has a different type, so a layout change fails right here rather than later with a
   * null field.
   */
  @UiThread
  public MyCouponActivity$SampleViewHolder_ViewBinding(MyCouponActivity.SampleViewHolder target,
      View source) {
    this.target = target;

    target.ivProMulImage = Utils.findRequiredViewAsType(source, R.id.iv_pro_mul_image, "field 'ivProMulImage'", ImageView.class);
    target.tvProMulName = Utils.findRequiredViewAsType(source, R.id.tv_pro_mul_name, "field 'tvProMulName'", TextView.class);
    target.tvTotalWeight = Utils.findRequiredViewAsType(source, R.id.tv_pro_mul_total_weight, "field 'tvTotalWeight'", TextView.class);
    target.tvProPackage = Utils.findRequiredViewAsType(source, R.id.tv_pro_package, "field 'tvProPackage'", TextView.class);
    target.tvProTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_pro_total_price, "field 'tvProTotalPrice'", TextView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.ProAtt = Utils.findRequiredViewAsType(source, R.id._pro_att, "field 'ProAtt'", NoScrollListView.class);
    target.rlMul = Utils.findRequiredViewAsType(source, R.id.rl_mul, "field 'rlMul'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponActivity.SampleViewHolder target = this.target;
    // Clearing this.target before nulling the fields makes a second unbind call throw instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the holder from keeping references to the views once they are
    // unbound.
    target.ivProMulImage = null;
    target.tvProMulName = null;
    target.tvTotalWeight = null;
    target.tvProPackage = null;
    target.tvProTotalPrice = null;
    target.ivLine = null;
    target.ProAtt = null;
    target.rlMul = null;
  }
}
