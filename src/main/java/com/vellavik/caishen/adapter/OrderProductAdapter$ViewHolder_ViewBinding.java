/*
 * Wires the eight view fields of an OrderProductAdapter.ViewHolder to the children of a row view
 * with matching ids, among them a NoScrollListView for the nested attribute list, and clears them
 * again on unbind. Every lookup happens in the constructor, so a missing id or a view of the wrong
 * type fails as soon as the holder is bound. unbind may run only once. It clears the stored holder
 * before nulling the fields, so any later call finds null and throws IllegalStateException.
 */
package com.vellavik.caishen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;
import com.vellavik.caishen.widget.NoScrollListView;

public class OrderProductAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OrderProductAdapter.ViewHolder target;

    @UiThread
    public OrderProductAdapter$ViewHolder_ViewBinding(OrderProductAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivProMulImage = Utils.findRequiredViewAsType(source, R.id.iv_pro_mul_image, "field 'ivProMulImage'", ImageView.class);
        target.tvProMulName = Utils.findRequiredViewAsType(source, R.id.tv_pro_mul_name, "field 'tvProMulName'", TextView.class);
        // The field tvTotalWeight is bound to the id tv_pro_mul_total_weight; field names and ids
        // do not always match, so any edit must keep each pair together.
        target.tvTotalWeight = Utils.findRequiredViewAsType(source, R.id.tv_pro_mul_total_weight, "field 'tvTotalWeight'", TextView.class);
        target.tvProPackage = Utils.findRequiredViewAsType(source, R.id.tv_pro_package, "field 'tvProPackage'", TextView.class);
        target.tvProTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_pro_total_price, "field 'tvProTotalPrice'", TextView.class);
        target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
        target.ProAtt = Utils.findRequiredViewAsType(source, R.id._pro_att, "field 'ProAtt'", NoScrollListView.class);
        target.rlMul = Utils.findRequiredViewAsType(source, R.id.rl_mul, "field 'rlMul'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderProductAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivProMulImage = null;
        target.tvProMulName = null;
        target.tvTotalWeight = null;
        target.tvProPackage = null;
        target.tvProTotalPrice = null;
        target.ivLine = null;
        target.ProAtt = null;
        target.rlMul = null;
    }
}
