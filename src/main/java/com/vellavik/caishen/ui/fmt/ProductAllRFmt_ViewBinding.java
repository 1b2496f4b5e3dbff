/*
 * Stores a ProductAllRFmt's category radio group and content frame, found by id under the root
 * view the caller passes, and nulls both fields on unbind. A second unbind throws, because the
 * target reference is cleared before the fields.
 */
package com.vellavik.caishen.ui.fmt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;

public class ProductAllRFmt_ViewBinding implements Unbinder {
  private ProductAllRFmt target;

  @UiThread
  public ProductAllRFmt_ViewBinding(ProductAllRFmt target, View source) {
    this.target = target;

    target.rgCategroy = Utils.findRequiredViewAsType(source, R.id.rg_categroy, "field 'rgCategroy'", RadioGroup.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAllRFmt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgCategroy = null;
    target.content = null;
  }
}
