/*
 * Connects ProductSecKellLvFmt's noLv field to the SimulateListView with id no_lv, and sets it
 * back to null on unbind, which the fragment's onDestroyView calls.
 */
package com.vellavik.caishen.ui.fmt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;
import com.vellavik.caishen.widget.SimulateListView;

public class ProductSecKellLvFmt_ViewBinding implements Unbinder {
  private ProductSecKellLvFmt target;

  @UiThread
  public ProductSecKellLvFmt_ViewBinding(ProductSecKellLvFmt target, View source) {
    this.target = target;

    // Throws with the text "field 'noLv'" when no_lv is absent from the layout or has another
    // type.
    target.noLv = Utils.findRequiredViewAsType(source, R.id.no_lv, "field 'noLv'", SimulateListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSecKellLvFmt target = this.target;
    // Guards against a second unbind, since target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noLv = null;
  }
}
