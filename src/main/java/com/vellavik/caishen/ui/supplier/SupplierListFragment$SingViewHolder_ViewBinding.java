/*
 * Assigns the five views of one supplier list row, found by id in the row's view, to the matching
 * fields of SupplierListFragment.SingViewHolder, and clears them again on unbind. No listeners are
 * attached here, so unbind only nulls the fields.
 */
package com.vellavik.caishen.ui.supplier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.vellavik.caishen.R;

public class SupplierListFragment$SingViewHolder_ViewBinding implements Unbinder {
    private SupplierListFragment.SingViewHolder target;

    @UiThread
    public SupplierListFragment$SingViewHolder_ViewBinding(SupplierListFragment.SingViewHolder target,
            View source) {
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        // The found view is cast to ExpandableTextView, so the row layout has to declare tv_brief
        // with that type or the lookup fails.
        target.tv_brief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tv_brief'", ExpandableTextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.layout_nine_grid = Utils.findRequiredViewAsType(source, R.id.layout_nine_grid, "field 'layout_nine_grid'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupplierListFragment.SingViewHolder target = this.target;
        // Unbinding twice throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.tv_brief = null;
        target.tv_count = null;
        target.iv = null;
        target.layout_nine_grid = null;
    }
}
