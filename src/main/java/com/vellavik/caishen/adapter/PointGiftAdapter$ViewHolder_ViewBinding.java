/*
 * Finds the four views of a point-gift row by resource id and puts them into the holder's fields.
 * unbind sets those fields back to null. The constructor fills the holder, and unbind may then run
 * once.
 */
package com.vellavik.caishen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;

public class PointGiftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PointGiftAdapter.ViewHolder target;

  @UiThread
  public PointGiftAdapter$ViewHolder_ViewBinding(PointGiftAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.tvGiftIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_gift_introduce, "field 'tvGiftIntroduce'", TextView.class);
    target.tvGiftPrice = Utils.findRequiredViewAsType(source, R.id.tv_gift_price, "field 'tvGiftPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointGiftAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsPic = null;
    target.tvGiftName = null;
    target.tvGiftIntroduce = null;
    target.tvGiftPrice = null;
  }
}
