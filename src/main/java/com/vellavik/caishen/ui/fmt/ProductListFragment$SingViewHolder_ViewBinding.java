/*
 * Looks up the nineteen views of a single-spec product row by resource id and stores each one in
 * the matching field of a ProductListFragment.SingViewHolder, then sets them back to null on
 * unbind. The holder's constructor creates the binding with the inflated row as source, on the UI
 * thread. Among these views are the reduce button, quantity counter and add button that the
 * fragment later hands to addCart and showPopFormBottom, so those calls work on this row's own
 * views. The target reference doubles as the bound state: unbind clears it before the fields, so a
 * repeated unbind throws instead of silently passing.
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

public class ProductListFragment$SingViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is non-null from construction until the first unbind.
   */
  private ProductListFragment.SingViewHolder target;

  @UiThread
  public ProductListFragment$SingViewHolder_ViewBinding(ProductListFragment.SingViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw with the quoted field name,
    // so the single-spec row layout has to define every id listed here.
    target.ivProImage = Utils.findRequiredViewAsType(source, R.id.iv_pro_image, "field 'ivProImage'", ImageView.class);
    target.tvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'tvProName'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    // The sale-all button and the quantity group below are shown in turn, depending on the
    // attribute's remaining stock.
    target.btSaleAll = Utils.findRequiredViewAsType(source, R.id.bt_sale_all, "field 'btSaleAll'", Button.class);
    target.takeawayBItemReduce = Utils.findRequiredViewAsType(source, R.id.takeaway_b_item_reduce, "field 'takeawayBItemReduce'", ImageButton.class);
    target.takeawayTvItemGoodsNum = Utils.findRequiredViewAsType(source, R.id.takeaway_tv_item_good_num, "field 'takeawayTvItemGoodsNum'", TextView.class);
    target.takeawayBItemAdd = Utils.findRequiredViewAsType(source, R.id.takeaway_b_item_add, "field 'takeawayBItemAdd'", ImageButton.class);
    target.takeawayLlItemNums = Utils.findRequiredViewAsType(source, R.id.takeaway_ll_item_num, "field 'takeawayLlItemNums'", LinearLayout.class);
    target.llC = Utils.findRequiredViewAsType(source, R.id.ll_c, "field 'llC'", RelativeLayout.class);
    target.tvTotalWeight = Utils.findRequiredViewAsType(source, R.id.tv_total_weight, "field 'tvTotalWeight'", TextView.class);
    target.tvProPackage = Utils.findRequiredViewAsType(source, R.id.tv_pro_package, "field 'tvProPackage'", TextView.class);
    target.tvProPackageDesc = Utils.findRequiredViewAsType(source, R.id.tv_pro_package_desc, "field 'tvProPackageDesc'", TextView.class);
    target.tvProCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_pro_cost_price, "field 'tvProCostPrice'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvProMax = Utils.findRequiredViewAsType(source, R.id.tv_pro_max, "field 'tvProMax'", TextView.class);
    target.ivProLine = Utils.findRequiredViewAsType(source, R.id.iv_pro_line, "field 'ivProLine'", ImageView.class);
    target.tvProDesc = Utils.findRequiredViewAsType(source, R.id.tv_pro_desc, "field 'tvProDesc'", TextView.class);
    // These two ids are also looked up by the multi-spec binding, so both row layouts must contain
    // them.
    target.tvIslogo = Utils.findRequiredViewAsType(source, R.id.tv_islogo, "field 'tvIslogo'", TextView.class);
    target.iv_isCollect = Utils.findRequiredViewAsType(source, R.id.iv_isCollect, "field 'iv_isCollect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListFragment.SingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later call fails the check above even though the fields are
    // already null.
    this.target = null;

    // Nulls every field set in the constructor, so the holder keeps no reference to this row's
    // views.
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
    target.tvIslogo = null;
    target.iv_isCollect = null;
  }
}
