/*
 * Binds and releases the view references of SecProductAdapter.ViewHolder. The constructor looks up
 * each of the holder's fields by resource id in the given row view and stores it as the expected
 * widget type. unbind later sets the same fields back to null, so the holder stops referring to
 * the row's views. Construction must come first, and unbind may run only once for each binding.
 */
package com.vellavik.caishen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;
import com.vellavik.caishen.widget.NoScrollListView;

public class SecProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder from construction until unbind. A null value marks the binding as
   * already released.
   */
  private SecProductAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. Utils.findRequiredViewAsType throws if an id is missing from source
   * or if the view has another class. Its error message names the quoted field text, so a layout
   * that lacks any of these twenty-nine ids fails here rather than later.
   */
  @UiThread
  public SecProductAdapter$ViewHolder_ViewBinding(SecProductAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivProImage = Utils.findRequiredViewAsType(source, R.id.iv_pro_image, "field 'ivProImage'", ImageView.class);
    target.tvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'tvProName'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    target.takeawayBItemReduce = Utils.findRequiredViewAsType(source, R.id.take_away_b_item_reduce, "field 'takeawayBItemReduce'", ImageButton.class);
    target.takeawayTvItemGoodsNum = Utils.findRequiredViewAsType(source, R.id.take_away_tv_item_goodsNum, "field 'takeawayTvItemGoodsNum'", TextView.class);
    target.takeawayBItemAdd = Utils.findRequiredViewAsType(source, R.id.take_away_b_item_add, "field 'takeawayBItemAdd'", ImageButton.class);
    target.takeawayLlItemNums = Utils.findRequiredViewAsType(source, R.id.take_away_ll_item_nums, "field 'takeawayLlItemNums'", LinearLayout.class);
    target.llC = Utils.findRequiredViewAsType(source, R.id.ll_c, "field 'llC'", RelativeLayout.class);
    target.tvTotalWeight = Utils.findRequiredViewAsType(source, R.id.tv_total_weight, "field 'tvTotalWeight'", TextView.class);
    target.tvProPackage = Utils.findRequiredViewAsType(source, R.id.tv_pro_package, "field 'tvProPackage'", TextView.class);
    target.tvProPackageDesc = Utils.findRequiredViewAsType(source, R.id.tv_pro_package_desc, "field 'tvProPackageDesc'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvProMax = Utils.findRequiredViewAsType(source, R.id.tv_pro_max, "field 'tvProMax'", TextView.class);
    target.ivProLine = Utils.findRequiredViewAsType(source, R.id.iv_pro_line, "field 'ivProLine'", ImageView.class);
    target.tvProDesc = Utils.findRequiredViewAsType(source, R.id.tv_pro_desc, "field 'tvProDesc'", TextView.class);
    target.rlSing = Utils.findRequiredViewAsType(source, R.id.rl_sing, "field 'rlSing'", RelativeLayout.class);
    target.ivProMulImage = Utils.findRequiredViewAsType(source, R.id.iv_pro_mul_image, "field 'ivProMulImage'", ImageView.class);
    target.tvProMulName = Utils.findRequiredViewAsType(source, R.id.tv_pro_mul_name, "field 'tvProMulName'", TextView.class);
    target.tvMulUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_mul_unit_price, "field 'tvMulUnitPrice'", TextView.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cb_choose, "field 'cbChoose'", CheckBox.class);
    target.llMulC = Utils.findRequiredViewAsType(source, R.id.ll_mul_c, "field 'llMulC'", RelativeLayout.class);
    target.tvMulProDesc = Utils.findRequiredViewAsType(source, R.id.tv_mul_pro_desc, "field 'tvMulProDesc'", TextView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.ProAtt = Utils.findRequiredViewAsType(source, R.id._pro_att, "field 'ProAtt'", NoScrollListView.class);
    target.rlMul = Utils.findRequiredViewAsType(source, R.id.rl_mul, "field 'rlMul'", RelativeLayout.class);
    target.btSaleAll = Utils.findRequiredViewAsType(source, R.id.bt_sale_all, "field 'btSaleAll'", Button.class);
    target.tvProCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_pro_cost_price, "field 'tvProCostPrice'", TextView.class);
    target.tvLogo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'tvLogo'", TextView.class);
    target.tvIslogo = Utils.findRequiredViewAsType(source, R.id.tv_islogo, "field 'tvIslogo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecProductAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before the fields are cleared. The local copy still
    // reaches the holder for the nulling below.
    this.target = null;

    // Every field set in the constructor is reset here in the same order. A field added to one
    // list must also be added to the other, or a view reference outlives unbind.
    target.ivProImage = null;
    target.tvProName = null;
    target.tvUnitPrice = null;
    target.takeawayBItemReduce = null;
    target.takeawayTvItemGoodsNum = null;
    target.takeawayBItemAdd = null;
    target.takeawayLlItemNums = null;
    target.llC = null;
    target.tvTotalWeight = null;
    target.tvProPackage = null;
    target.tvProPackageDesc = null;
    target.llPrice = null;
    target.tvProMax = null;
    target.ivProLine = null;
    target.tvProDesc = null;
    target.rlSing = null;
    target.ivProMulImage = null;
    target.tvProMulName = null;
    target.tvMulUnitPrice = null;
    target.cbChoose = null;
    target.llMulC = null;
    target.tvMulProDesc = null;
    target.ivLine = null;
    target.ProAtt = null;
    target.rlMul = null;
    target.btSaleAll = null;
    target.tvProCostPrice = null;
    target.tvLogo = null;
    target.tvIslogo = null;
  }
}
