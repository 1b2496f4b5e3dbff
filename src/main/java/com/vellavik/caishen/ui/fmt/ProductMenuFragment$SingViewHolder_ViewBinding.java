/*
 * ButterKnife binding for the single-attribute product row with cart controls. The constructor
 * resolves eighteen views by id from the row's layout into the holder's fields, and unbind clears
 * them again. The holder's cart buttons, count text and price labels are usable only between these
 * two calls; after unbind they read as null.
 */
package com.vellavik.caishen.ui.fmt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;

public class ProductMenuFragment$SingViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null check in unbind relies on this.
   */
  private ProductMenuFragment.SingViewHolder target;

  @UiThread
  public ProductMenuFragment$SingViewHolder_ViewBinding(ProductMenuFragment.SingViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and the quoted field name appears in that error. A layout lacking any of these
    // ids therefore fails when the row is created, not when it is bound.
    target.ivProImage = Utils.findRequiredViewAsType(source, R.id.iv_pro_image, "field 'ivProImage'", ImageView.class);
    target.tvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'tvProName'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    target.btSaleAll = Utils.findRequiredViewAsType(source, R.id.bt_sale_all, "field 'btSaleAll'", Button.class);
    // The reduce button, count text and add button bound here are the three views the fragment
    // passes to its cart update and popup code.
    target.takeawayBItemReduce = Utils.findRequiredViewAsType(source, R.id.takeaway_b_item_reduce, "field 'takeawayBItemReduce'", ImageButton.class);
    target.takeawayTvItemGoodsNum = Utils.findRequiredViewAsType(source, R.id.takeaway_tv_item_goods_num, "field 'takeawayTvItemGoodsNum'", TextView.class);
    target.takeawayBItemAdd = Utils.findRequiredViewAsType(source, R.id.takeaway_b_item_add, "field 'takeawayBItemAdd'", ImageButton.class);
    target.takeawayLlItemNums = Utils.findRequiredViewAsType(source, R.id.takeaway_ll_item_nums, "field 'takeawayLlItemNums'", LinearLayout.class);
    target.llC = Utils.findRequiredViewAsType(source, R.id.ll_c, "field 'llC'", RelativeLayout.class);
    target.tvTotalWeight = Utils.findRequiredViewAsType(source, R.id.tv_total_weight, "field 'tvTotalWeight'", TextView.class);
    target.tvProPackage = Utils.findRequiredViewAsType(source, R.id.tv_pro_package, "field 'tvProPackage'", TextView.class);
    target.tvProPackageDesc = Utils.findRequiredViewAsType(source, R.id.tv_pro_package_desc, "field 'tvProPackageDesc'", TextView.class);
    target.tvProCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_pro_cost_price, "field 'tvProCostPrice'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvProMax = Utils.findRequiredViewAsType(source, R.id.tv_pro_max, "field 'tvProMax'", TextView.class);
    target.ivProLine = Utils.findRequiredViewAsType(source, R.id.iv_pro_line, "field 'ivProLine'", ImageView.class);
    target.tvProDesc = Utils.findRequiredViewAsType(source, R.id.tv_pro_desc, "field 'tvProDesc'", TextView.class);
    target.rlSing = Utils.findRequiredViewAsType(source, R.id.rl_sing, "field 'rlSing'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy taken before the field is cleared, so the remaining lines can still reach the
    // holder.
    ProductMenuFragment.SingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated call hits the exception above instead of nulling the fields
    // twice.
    this.target = null;

    target.ivProImage = null;
    target.tvProName = null;
    target.tvUnitPrice = null;
    target.btSaleAll = null;
    target.takeawayBItemReduce = null;
    target.takeawayTvItemGoodsNum = null;
    target.takeawayBItemAdd = null;
    target.takeawayLlItemNums = null;
    target.llC = null;
    target.tvTotalWeight = null;
    target.tvProPackage = null;
    target.tvProPackageDesc = null;
    target.tvProCostPrice = null;
    target.llPrice = null;
    target.tvProMax = null;
    target.ivProLine = null;
    target.tvProDesc = null;
    target.rlSing = null;
  }
}
