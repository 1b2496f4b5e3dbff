/*
 * Fills the view fields of a ProductListFragmentGri.SingViewHolder from one grid item's view and
 * clears them again on unbind; no click listeners are attached here, because the holder sets its
 * own in onBindViewHolder.
 */
package com.vellavik.caishen.ui.fmt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;

public class ProductListFragmentGri$SingViewHolder_ViewBinding implements Unbinder {
  private ProductListFragmentGri.SingViewHolder target;

  /**
   * Must run on the UI thread, and source must be the inflated item view that holds every id
   * looked up below.
   */
  @UiThread
  public ProductListFragmentGri$SingViewHolder_ViewBinding(ProductListFragmentGri.SingViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws at once, naming the
    // field in the message, so onBindViewHolder never meets a null field.
    target.ivProImage = Utils.findRequiredViewAsType(source, R.id.iv_pro_image, "field 'ivProImage'", ImageView.class);
    target.tvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'tvProName'", TextView.class);
    target.tv_price1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tv_price1'", TextView.class);
    target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
    target.takeawayBItemReduce = Utils.findRequiredViewAsType(source, R.id.take_away_b_item_reduce, "field 'takeawayBItemReduce'", ImageButton.class);
    target.takeawayTvItemGoodsNum = Utils.findRequiredViewAsType(source, R.id.take_away_tv_item_goods_num, "field 'takeawayTvItemGoodsNum'", TextView.class);
    target.takeawayBItemAdd = Utils.findRequiredViewAsType(source, R.id.take_away_b_item_add, "field 'takeawayBItemAdd'", ImageButton.class);
    target.takeawayLlItemNums = Utils.findRequiredViewAsType(source, R.id.take_away_ll_item_nums, "field 'takeawayLlItemNums'", LinearLayout.class);
    target.tvProDesc = Utils.findRequiredViewAsType(source, R.id.tv_pro_desc, "field 'tvProDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListFragmentGri.SingViewHolder target = this.target;
    // Unbinding twice throws, because target is nulled before the fields are cleared and the check
    // catches the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's fields are cleared; the item views themselves are left as they are.
    target.ivProImage = null;
    target.tvProName = null;
    target.tv_price1 = null;
    target.tv_price2 = null;
    target.takeawayBItemReduce = null;
    target.takeawayTvItemGoodsNum = null;
    target.takeawayBItemAdd = null;
    target.takeawayLlItemNums = null;
    target.tvProDesc = null;
  }
}
