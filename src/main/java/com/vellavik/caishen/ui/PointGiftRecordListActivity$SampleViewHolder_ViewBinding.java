/*
 * Fills the five view fields of one exchange-record row holder from that row's view, and clears
 * them again on unbind. The row has no click bindings here, so unbind only nulls fields, and a
 * second call throws because target is already null.
 */
package com.vellavik.caishen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;

public class PointGiftRecordListActivity$SampleViewHolder_ViewBinding implements Unbinder {
  private PointGiftRecordListActivity.SampleViewHolder target;

  @UiThread
  public PointGiftRecordListActivity$SampleViewHolder_ViewBinding(PointGiftRecordListActivity.SampleViewHolder target,
      View source) {
    this.target = target;

    // A row layout that lacks any of these ids, or holds another view type under one of them,
    // makes the lookup throw IllegalStateException.
    target.tvExchangeTime = Utils.findRequiredViewAsType(source, R.id.tv_exchange_time, "field 'tvExchangeTime'", TextView.class);
    target.ivGiftImage = Utils.findRequiredViewAsType(source, R.id.iv_gift_image, "field 'ivGiftImage'", ImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.tvGiftIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_gift_introduce, "field 'tvGiftIntroduce'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointGiftRecordListActivity.SampleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means the holder can be unbound only once.
    this.target = null;

    target.tvExchangeTime = null;
    target.ivGiftImage = null;
    target.tvGiftName = null;
    target.tvGiftIntroduce = null;
    target.llRight = null;
  }
}
