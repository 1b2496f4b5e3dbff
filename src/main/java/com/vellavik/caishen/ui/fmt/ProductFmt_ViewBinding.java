/*
 * Connects a ProductFmt to the views of its layout. The constructor looks up each required view by
 * id into the fragment's fields and gives the ll_shaixuan, ll_name and ll_sale layouts click
 * handlers that all forward to the same onViewClicked. unbind reverses this once, nulling the
 * fragment's fields and detaching the handlers, so the fragment must not touch these views
 * afterwards.
 */
package com.vellavik.caishen.ui.fmt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;

public class ProductFmt_ViewBinding implements Unbinder {
  private ProductFmt target;

  /**
   * The clickable views are kept here as well as in the fragment, because unbind nulls the
   * fragment's fields before it detaches their listeners.
   */
  private View llShaixuanView;

  private View llNameView;

  private View llSaleView;

  @UiThread
  public ProductFmt_ViewBinding(final ProductFmt target, View source) {
    this.target = target;

    target.leftListview = Utils.findRequiredViewAsType(source, R.id.left_listview, "field 'leftListview'", ListView.class);
    target.pinnedListView = Utils.findRequiredViewAsType(source, R.id.pinnedListView, "field 'pinnedListView'", FrameLayout.class);
    // One local is reused for each view that gets a listener, and it is stored into the matching
    // field before being overwritten.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_shaixuan, "field 'llShaixuan' and method 'onViewClicked'");
    target.llShaixuan = Utils.castView(view, R.id.ll_shaixuan, "field 'llShaixuan'", LinearLayout.class);
    llShaixuanView = view;
    // The Butter Knife debouncing listener collapses rapid repeat taps into a single onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onViewClicked'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sale, "field 'llSale' and method 'onViewClicked'");
    target.llSale = Utils.castView(view, R.id.ll_sale, "field 'llSale'", LinearLayout.class);
    llSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFmt target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftListview = null;
    target.pinnedListView = null;
    target.llShaixuan = null;
    target.llAll = null;
    target.llName = null;
    target.llSale = null;
    target.rlRoot = null;

    llShaixuanView.setOnClickListener(null);
    llShaixuanView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llSaleView.setOnClickListener(null);
    llSaleView = null;
  }
}
