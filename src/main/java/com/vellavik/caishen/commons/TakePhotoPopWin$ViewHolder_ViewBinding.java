/*
 * Connects the keypad popup's view holder to its layout. The constructor looks up each view by ID
 * in the inflated source view and stores it in the matching holder field, and unbind sets those
 * fields back to null. The binding keeps the holder only until unbind, so unbind can succeed once
 * per binding.
 */
package com.vellavik.caishen.commons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;
import com.vellavik.caishen.widget.ClearEditText;

public class TakePhotoPopWin$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    private TakePhotoPopWin.ViewHolder target;

    /**
     * Each lookup throws if the ID is missing from source or the view is not of the given class,
     * and the error message names the field. The layout must therefore contain all fourteen views
     * before any field can be used.
     */
    @UiThread
    public TakePhotoPopWin$ViewHolder_ViewBinding(TakePhotoPopWin.ViewHolder target, View source) {
        this.target = target;

        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", ClearEditText.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
        target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
        target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv7'", TextView.class);
        target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tv8'", TextView.class);
        target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'tv9'", TextView.class);
        target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv_0, "field 'tv0'", TextView.class);
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
        target.popLayout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'popLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is copied to a local first, so its fields can still be cleared after this
        // binding's own reference is dropped.
        TakePhotoPopWin.ViewHolder target = this.target;
        // A repeat call finds target already null and fails here instead of clearing anything a
        // second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etNum = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.tv6 = null;
        target.tv7 = null;
        target.tv8 = null;
        target.tv9 = null;
        target.tvCancle = null;
        target.tv0 = null;
        target.tvSure = null;
        target.popLayout = null;
    }
}
