/*
 * Finds the two TagFlowLayout views and the title bar in UserLabsActivity's layout and assigns
 * them to its fields. A missing id or a wrong view type makes the lookup throw. unbind() nulls
 * those fields and throws if it is called a second time.
 */
package com.vellavik.caishen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;
import com.vellavik.caishen.widget.MyTitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class UserLabsActivity_ViewBinding implements Unbinder {
  private UserLabsActivity target;

  @UiThread
  public UserLabsActivity_ViewBinding(UserLabsActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLabsActivity_ViewBinding(UserLabsActivity target, View source) {
    this.target = target;

    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.idFlowlayoutS = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_s, "field 'idFlowlayoutS'", TagFlowLayout.class);
    target.tbLabs = Utils.findRequiredViewAsType(source, R.id.tb_labs, "field 'tbLabs'", MyTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLabsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idFlowlayout = null;
    target.idFlowlayoutS = null;
    target.tbLabs = null;
  }
}
