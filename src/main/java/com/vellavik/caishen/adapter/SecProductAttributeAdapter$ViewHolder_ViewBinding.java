/*
 * Holds the view lookups for one SecProductAttributeAdapter.ViewHolder. The constructor finds each
 * required child of the inflated row by id, checks its type and stores it in the holder's matching
 * field. unbind later reverses this by nulling the same fields. Both lists must stay in step with
 * the holder's @BindView fields: a field added to one side but not the other is either never
 * filled or never released.
 */
package com.vellavik.caishen.adapter;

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

public class SecProductAttributeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is null after unbind, which is how a repeated unbind is detected.
   */
  private SecProductAttributeAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. Each findRequiredViewAsType call throws if the id is absent from
   * source or the view is not of the given class, and the quoted field name goes into that error.
   * A layout change therefore fails at bind time rather than as a later null field.
   */
  @UiThread
  public SecProductAttributeAdapter$ViewHolder_ViewBinding(SecProductAttributeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvAttName = Utils.findRequiredViewAsType(source, R.id.tv_att_name, "field 'tvAttName'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    target.takeawayBItemReduce = Utils.findRequiredViewAsType(source, R.id.take_away_b_item_reduce, "field 'takeawayBItemReduce'", ImageButton.class);
    target.takeawayTvItemGoodsNum = Utils.findRequiredViewAsType(source, R.id.take_away_tv_itemGoodsNum, "field 'takeawayTvItemGoodsNum'", TextView.class);
    target.takeawayBItemAdd = Utils.findRequiredViewAsType(source, R.id.take_away_b_item_add, "field 'takeawayBItemAdd'", ImageButton.class);
    target.takeawayLlItemNums = Utils.findRequiredViewAsType(source, R.id.ll_itemNums, "field 'takeawayLlItemNums'", LinearLayout.class);
    target.llC = Utils.findRequiredViewAsType(source, R.id.ll_c, "field 'llC'", RelativeLayout.class);
    target.tvProPrice = Utils.findRequiredViewAsType(source, R.id.tv_pro_price, "field 'tvProPrice'", TextView.class);
    target.tvProPackage = Utils.findRequiredViewAsType(source, R.id.tv_pro_package, "field 'tvProPackage'", TextView.class);
    target.tvProPackageDesc = Utils.findRequiredViewAsType(source, R.id.tv_pro_package_desc, "field 'tvProPackageDesc'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvProMax = Utils.findRequiredViewAsType(source, R.id.tv_pro_max, "field 'tvProMax'", TextView.class);
    target.ivProLine = Utils.findRequiredViewAsType(source, R.id.iv_pro_line, "field 'ivProLine'", ImageView.class);
    target.tvProDesc = Utils.findRequiredViewAsType(source, R.id.tv_pro_desc, "field 'tvProDesc'", TextView.class);
    target.rlSing = Utils.findRequiredViewAsType(source, R.id.rl_sing, "field 'rlSing'", RelativeLayout.class);
    target.btSaleAll = Utils.findRequiredViewAsType(source, R.id.bt_sale_all, "field 'btSaleAll'", Button.class);
    target.tvProCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_pro_cost_price, "field 'tvProCostPrice'", TextView.class);
    target.tvIslogo = Utils.findRequiredViewAsType(source, R.id.tv_islogo, "field 'tvIslogo'", TextView.class);
  }

  /**
   * Subclasses that override this must call it. The target is read and cleared before any field is
   * touched, so a second call fails with IllegalStateException instead of quietly nulling again.
   * Each field is then set to null so the holder keeps no reference to the row's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SecProductAttributeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAttName = null;
    target.tvUnitPrice = null;
    target.takeawayBItemReduce = null;
    target.takeawayTvItemGoodsNum = null;
    target.takeawayBItemAdd = null;
    target.takeawayLlItemNums = null;
    target.llC = null;
    target.tvProPrice = null;
    target.tvProPackage = null;
    target.tvProPackageDesc = null;
    target.llPrice = null;
    target.tvProMax = null;
    target.ivProLine = null;
    target.tvProDesc = null;
    target.rlSing = null;
    target.btSaleAll = null;
    target.tvProCostPrice = null;
    target.tvIslogo = null;
  }
}
