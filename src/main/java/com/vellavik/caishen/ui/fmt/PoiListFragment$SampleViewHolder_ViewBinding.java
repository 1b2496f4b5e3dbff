package com.vellavik.caishen.ui.fmt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;

/**
 * Provides unbinding from Butter Knife.
 */

public class PoiListFragment$SampleViewHolder_ViewBinding implements Unbinder {
    /**
     * The target field cleared during unbinding. This field is <em>not</em> protected by a compile
     * time check so it is important to not call {@code butterknife.Unbinder#unbind()} multiple
     * times.
     */
    private PoiListFragment.SampleViewHolder target;

    /**
     * Each view is looked up in the item view. findRequiredViewAsType throws if an id is missing
     * or its view has another type.
     */
    @UiThread
    public PoiListFragment$SampleViewHolder_ViewBinding(PoiListFragment.SampleViewHolder target, View source) {
        this.target = target;

        target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
        target.tvPoiName = Utils.findRequiredViewAsType(source, R.id.tv_poi_name, "field 'tvPoiName'", TextView.class);
        target.tvPoiAddress = Utils.findRequiredViewAsType(source, R.id.tv_poi_address, "field 'tvPoiAddress'", TextView.class);
        target.rl_poi = Utils.findRequiredViewAsType(source, R.id.rl_poi, "field 'rl_poi'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PoiListFragment.SampleViewHolder target = this.target;
        // unbind may run only once. The second call finds target cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the holder no longer keeps the item's views alive.
        target.ivTip = null;
        target.tvPoiName = null;
        target.tvPoiAddress = null;
        target.rl_poi = null;
    }
}
