/*
 * Wires a SampleViewHolder's four view fields to the child views of its item layout, and clears
 * them again. The constructor looks up each view by id under the source view and casts it, and the
 * lookup throws if a view is missing or has the wrong type. unbind nulls the same fields and
 * refuses to run a second time.
 */
package com.vellavik.caishen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;

public class PointRecordListActivity$SampleViewHolder_ViewBinding implements Unbinder {
  private PointRecordListActivity.SampleViewHolder target;

  @UiThread
  public PointRecordListActivity$SampleViewHolder_ViewBinding(
      PointRecordListActivity.SampleViewHolder target, View source) {
    this.target = target;

    target.tvTxPoint = Utils.findRequiredViewAsType(source, R.id.tv_tx_point, "field 'tvTxPoint'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.tvAuxInfo = Utils.findRequiredViewAsType(source, R.id.tv_aux_info, "field 'tvAuxInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointRecordListActivity.SampleViewHolder target = this.target;
    // The target is nulled just below, so a second unbind finds null here and throws instead of
    // silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTxPoint = null;
    target.tvAddTime = null;
    target.llRight = null;
    target.tvAuxInfo = null;
  }
}
