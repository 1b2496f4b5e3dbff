/*
 * Binds the web view and title bar of InformationDetialActivity to its fields by view id, and
 * unbind later sets both fields back to null; one binding object serves one activity instance.
 */
package com.vellavik.caishen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;
import com.vellavik.caishen.widget.MyTitleBar;

public class InformationDetialActivity_ViewBinding implements Unbinder {
  private InformationDetialActivity target;

  @UiThread
  public InformationDetialActivity_ViewBinding(InformationDetialActivity target) {
    // With no view given, ids are looked up in the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationDetialActivity_ViewBinding(InformationDetialActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, and the
    // quoted field name goes into that error.
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    target.mytitlebar = Utils.findRequiredViewAsType(source, R.id.mytitlebar, "field 'mytitlebar'", MyTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationDetialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvContent = null;
    target.mytitlebar = null;
  }
}
