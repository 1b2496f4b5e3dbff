/*
 * Looks up the pager, the tab indicator and the title bar of a HomeOrderActivity by id and stores
 * them in the activity's fields, then nulls them again on unbind. The one-argument constructor
 * searches the activity's decor view, and the other searches any root it is given. unbind clears
 * the target reference first, so a second call finds null and throws.
 */
package com.vellavik.caishen.ui.fmt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.vellavik.caishen.R;
import com.vellavik.caishen.widget.MyTitleBar;

public class HomeOrderActivity_ViewBinding implements Unbinder {
  private HomeOrderActivity target;

  @UiThread
  public HomeOrderActivity_ViewBinding(HomeOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeOrderActivity_ViewBinding(HomeOrderActivity target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", SmartTabLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", MyTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.indicator = null;
    target.titleBar = null;
  }
}
