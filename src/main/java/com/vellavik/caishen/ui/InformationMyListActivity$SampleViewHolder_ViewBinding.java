/*
 * Binds the eight view fields of InformationMyListActivity.SampleViewHolder to their children in a
 * row view and clears them again on request. The constructor keeps the holder and sets each field
 * from the view with the matching id, cast to that field's widget type. unbind sets the holder
 * reference and every field to null, so the row's views are no longer reachable through the
 * holder.
 */
package com.vellavik.caishen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;

public class InformationMyListActivity$SampleViewHolder_ViewBinding implements Unbinder {
  private InformationMyListActivity.SampleViewHolder target;

  @UiThread
  public InformationMyListActivity$SampleViewHolder_ViewBinding(
      InformationMyListActivity.SampleViewHolder target, View source) {
    this.target = target;

    // A lookup throws, naming the quoted field, if its id is absent from the row or the view is
    // not of the expected type, so the layout must provide all eight.
    target.ivInforImage = Utils.findRequiredViewAsType(source, R.id.iv_infor_image, "field 'ivInforImage'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", ImageView.class);
    target.tvFav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'tvFav'", TextView.class);
    target.llInforFav = Utils.findRequiredViewAsType(source, R.id.ll_infor_fav, "field 'llInforFav'", LinearLayout.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationMyListActivity.SampleViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivInforImage = null;
    target.tvContent = null;
    target.tvSummary = null;
    target.author = null;
    target.ivFav = null;
    target.tvFav = null;
    target.llInforFav = null;
    target.tvAddTime = null;
  }
}
