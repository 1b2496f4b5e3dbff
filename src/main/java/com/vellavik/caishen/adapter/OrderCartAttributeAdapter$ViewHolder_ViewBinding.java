/*
 * Wires each view field of an OrderCartAttributeAdapter.ViewHolder to the child of a given row
 * view that has the matching id, and later drops those references. The constructor does every
 * lookup at once, so a layout that lacks any of the eight ids, or has one of the wrong view type,
 * fails at binding time rather than on first use. unbind may be called only once after
 * construction. It nulls the stored holder first, so a second call hits the null check and throws
 * IllegalStateException.
 */
package com.vellavik.caishen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;

public class OrderCartAttributeAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; it is null once unbind has run, which is how a repeated unbind is
     * detected.
     */
    private OrderCartAttributeAdapter.ViewHolder target;

    @UiThread
    public OrderCartAttributeAdapter$ViewHolder_ViewBinding(OrderCartAttributeAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvAttName = Utils.findRequiredViewAsType(source, R.id.tv_att_name, "field 'tvAttName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvProPackage = Utils.findRequiredViewAsType(source, R.id.tv_pro_package, "field 'tvProPackage'", TextView.class);
        target.tvProPackageDesc = Utils.findRequiredViewAsType(source, R.id.tv_pro_package_desc, "field 'tvProPackageDesc'", TextView.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        target.tvProMax = Utils.findRequiredViewAsType(source, R.id.tv_pro_max, "field 'tvProMax'", TextView.class);
        target.ivProLine = Utils.findRequiredViewAsType(source, R.id.iv_pro_line, "field 'ivProLine'", ImageView.class);
        target.rlSing = Utils.findRequiredViewAsType(source, R.id.rl_sing, "field 'rlSing'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderCartAttributeAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAttName = null;
        target.tvPrice = null;
        target.tvProPackage = null;
        target.tvProPackageDesc = null;
        target.llPrice = null;
        target.tvProMax = null;
        target.ivProLine = null;
        target.rlSing = null;
    }
}
