/*
 * Fills the view fields of a CouponListFragment.SampleViewHolder from one inflated coupon row, and
 * unbind later clears them. The constructor must run first. unbind throws once target is null, so
 * a second call fails instead of passing silently.
 */
package com.vellavik.caishen.ui.fmt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;

public class CouponListFragment$SampleViewHolder_ViewBinding implements Unbinder {
  private CouponListFragment.SampleViewHolder target;

  @UiThread
  public CouponListFragment$SampleViewHolder_ViewBinding(CouponListFragment.SampleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the child by id and casts it to the given class. If the id is missing from
    // source, it throws with the quoted field name.
    target.tvCouponCreditValue = Utils.findRequiredViewAsType(source, R.id.tv_coupon_credit_value, "field 'tvCouponCreditValue'", TextView.class);
    target.tvEnoughMoneyDesc = Utils.findRequiredViewAsType(source, R.id.tv_enough_money_desc, "field 'tvEnoughMoneyDesc'", TextView.class);
    target.tvCouponDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'tvCouponDesc'", TextView.class);
    target.tvCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'tvCouponTime'", TextView.class);
    target.tvMessContent = Utils.findRequiredViewAsType(source, R.id.tv_mess_content, "field 'tvMessContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListFragment.SampleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as used up. Any later unbind call then hits the check
    // above.
    this.target = null;

    target.tvCouponCreditValue = null;
    target.tvEnoughMoneyDesc = null;
    target.tvCouponDesc = null;
    target.tvCouponTime = null;
    target.tvMessContent = null;
  }
}
