/*
 * Wires the four text fields of an OrdersRefundAdapter.ViewHolder to the children of a refund row
 * with matching ids, and clears them on unbind. The constructor fails at once if any id is missing
 * or has the wrong view type. unbind may be called only once; it nulls the stored holder first, so
 * a second call throws IllegalStateException.
 */
package com.vellavik.caishen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;

public class OrdersRefundAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OrdersRefundAdapter.ViewHolder target;

    @UiThread
    public OrdersRefundAdapter$ViewHolder_ViewBinding(OrdersRefundAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'tvProName'", TextView.class);
        // The field tvTotalWeight maps to the id tv_pro_mul_total_weight.
        target.tvTotalWeight = Utils.findRequiredViewAsType(source, R.id.tv_pro_mul_total_weight, "field 'tvTotalWeight'", TextView.class);
        target.tvProPackage = Utils.findRequiredViewAsType(source, R.id.tv_pro_package, "field 'tvProPackage'", TextView.class);
        target.tvProTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_pro_total_price, "field 'tvProTotalPrice'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrdersRefundAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProName = null;
        target.tvTotalWeight = null;
        target.tvProPackage = null;
        target.tvProTotalPrice = null;
    }
}
