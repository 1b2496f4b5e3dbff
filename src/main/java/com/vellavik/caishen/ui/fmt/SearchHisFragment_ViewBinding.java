/*
 * Wires a SearchHisFragment to the views of its layout and later undoes that wiring. The
 * constructor finds four required views by id and stores them in the fragment's fields. Clicks on
 * the delete icon go to onViewClicked through a debouncing listener. unbind nulls those fields and
 * detaches the listener, and it can succeed only once per binding.
 */
package com.vellavik.caishen.ui.fmt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchHisFragment_ViewBinding implements Unbinder {
    private SearchHisFragment target;

    /**
     * Held here so unbind can detach the click listener without going through the fragment's
     * field.
     */
    private View ivSearchHisDelView;

    @UiThread
    public SearchHisFragment_ViewBinding(final SearchHisFragment target, View source) {
        this.target = target;

        target.tvSearchHisTip = Utils.findRequiredViewAsType(source, R.id.tv_search_his_tip, "field 'tvSearchHisTip'", TextView.class);
        // A required lookup throws if the id is missing from the source view. The description
        // text, which names both the field and the click method, is used in that error message.
        View view = Utils.findRequiredView(source, R.id.iv_search_his_del, "field 'ivSearchHisDel' and method 'onViewClicked'");
        target.ivSearchHisDel = Utils.castView(view, R.id.iv_search_his_del, "field 'ivSearchHisDel'", ImageView.class);
        this.ivSearchHisDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
        target.tvNoHisTip = Utils.findRequiredViewAsType(source, R.id.tv_no_his_tip, "field 'tvNoHisTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchHisFragment target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSearchHisTip = null;
        target.ivSearchHisDel = null;
        target.idFlowlayout = null;
        target.tvNoHisTip = null;

        this.ivSearchHisDelView.setOnClickListener(null);
        this.ivSearchHisDelView = null;
    }
}
