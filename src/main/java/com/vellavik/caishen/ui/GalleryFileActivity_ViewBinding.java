/*
 * Wires GalleryFileActivity's pager, indicator text and button to views found under a root view,
 * and routes the button's clicks to the activity. The constructors must run after the activity's
 * layout is set. unbind undoes every assignment and throws if it is called twice.
 */
package com.vellavik.caishen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;
import com.vellavik.caishen.widget.touchgallery.GalleryWidget.GalleryViewPager;

public class GalleryFileActivity_ViewBinding implements Unbinder {
  private GalleryFileActivity target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View btOClickView;

  @UiThread
  public GalleryFileActivity_ViewBinding(GalleryFileActivity target) {
    // Using the decor view as the root lets each id be looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryFileActivity_ViewBinding(final GalleryFileActivity target, View source) {
    this.target = target;

    View view;
    target.viewer = Utils.findRequiredViewAsType(source, R.id.viewer, "field 'viewer'", GalleryViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_o, "field 'btO', method 'onClick', and method 'onViewClicked'");
    target.btO = Utils.castView(view, R.id.bt_o, "field 'btO'", ImageButton.class);
    btOClickView = view;
    // Quick repeat taps are dropped by the debouncing listener; each accepted tap calls onClick
    // first and then onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewer = null;
    target.indicator = null;
    target.btO = null;

    btOClickView.setOnClickListener(null);
    btOClickView = null;
  }
}
