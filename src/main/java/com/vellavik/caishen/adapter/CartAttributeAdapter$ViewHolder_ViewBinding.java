/*
 * Binds each field of CartAttributeAdapter.ViewHolder to its view inside an inflated
 * cart-attribute row, and clears the fields again on unbind. The constructor looks up every id
 * under the source view and casts it to the field's type. unbind may run only once; after it,
 * every bound field of the holder is null.
 */
package com.vellavik.caishen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;

public class CartAttributeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private CartAttributeAdapter.ViewHolder target;

  /**
   * Must run on the main thread, because it reads the view hierarchy of source.
   */
  @UiThread
  public CartAttributeAdapter$ViewHolder_ViewBinding(CartAttributeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class, and the quoted field name goes into that error message.
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cb_choose, "field 'cbChoose'", CheckBox.class);
    target.tvAttName = Utils.findRequiredViewAsType(source, R.id.tv_att_name, "field 'tvAttName'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    target.takeawayBItemReduce = Utils.findRequiredViewAsType(source, R.id.take_away_b_item_reduce, "field 'takeawayBItemReduce'", ImageButton.class);
    target.takeawayTvItemGoodsNum = Utils.findRequiredViewAsType(source, R.id.take_away_tv_item_goods_num, "field 'takeawayTvItemGoodsNum'", TextView.class);
    target.takeawayBItemAdd = Utils.findRequiredViewAsType(source, R.id.take_away_b_item_add, "field 'takeawayBItemAdd'", ImageButton.class);
    target.takeawayLlItemNums = Utils.findRequiredViewAsType(source, R.id.take_away_ll_item_nums, "field 'takeawayLlItemNums'", LinearLayout.class);
    target.llC = Utils.findRequiredViewAsType(source, R.id.ll_c, "field 'llC'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvProPackage = Utils.findRequiredViewAsType(source, R.id.tv_pro_package, "field 'tvProPackage'", TextView.class);
    target.tvProPackageDesc = Utils.findRequiredViewAsType(source, R.id.tv_pro_package_desc, "field 'tvProPackageDesc'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvProMax = Utils.findRequiredViewAsType(source, R.id.tv_pro_max, "field 'tvProMax'", TextView.class);
    target.ivProLine = Utils.findRequiredViewAsType(source, R.id.iv_pro_line, "field 'ivProLine'", ImageView.class);
    target.rlSing = Utils.findRequiredViewAsType(source, R.id.rl_sing, "field 'rlSing'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are released, so a
    // second unbind call finds null and throws instead of clearing twice.
    CartAttributeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view reference lets the holder outlive its row without keeping the row's views
    // alive.
    target.cbChoose = null;
    target.tvAttName = null;
    target.tvUnitPrice = null;
    target.takeawayBItemReduce = null;
    target.takeawayTvItemGoodsNum = null;
    target.takeawayBItemAdd = null;
    target.takeawayLlItemNums = null;
    target.llC = null;
    target.tvPrice = null;
    target.tvProPackage = null;
    target.tvProPackageDesc = null;
    target.llPrice = null;
    target.tvProMax = null;
    target.ivProLine = null;
    target.rlSing = null;
  }
}
