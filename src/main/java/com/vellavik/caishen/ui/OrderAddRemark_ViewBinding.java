/*
 * Binds OrderAddRemark's title bar, remark input and counter text by id, and nulls them again on
 * unbind. No listeners are attached here; the activity wires its own after binding.
 */
package com.vellavik.caishen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;
import com.vellavik.caishen.widget.MyTitleBar;

public class OrderAddRemark_ViewBinding implements Unbinder {
  private OrderAddRemark target;

  @UiThread
  public OrderAddRemark_ViewBinding(OrderAddRemark target) {
    // Uses the decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAddRemark_ViewBinding(OrderAddRemark target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type.
    target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", MyTitleBar.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvReamrkNum = Utils.findRequiredViewAsType(source, R.id.tv_reamrk_num, "field 'tvReamrkNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAddRemark target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mytitlebar = null;
    target.etRemark = null;
    target.tvReamrkNum = null;
  }
}
