/*
 * Connects each view field of InformationListActivity.SampleViewHolder to its child in one list
 * row, and later clears those fields. The constructor finds every field's id under the source view
 * and casts it to the declared widget type. unbind nulls the same fields so the holder no longer
 * holds the row's views. The binding keeps its target only until unbind, which may run just once.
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

public class InformationListActivity$SampleViewHolder_ViewBinding implements Unbinder {
  private InformationListActivity.SampleViewHolder target;

  @UiThread
  public InformationListActivity$SampleViewHolder_ViewBinding(
      InformationListActivity.SampleViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view has
    // another type, so the row layout must contain all eight ids.
    target.ivInforImage = Utils.findRequiredViewAsType(source, R.id.iv_infor_image, "field 'ivInforImage'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", ImageView.class);
    target.tvFav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'tvFav'", TextView.class);
    target.llInforFav = Utils.findRequiredViewAsType(source, R.id.ll_infor_fav, "field 'llInforFav'", LinearLayout.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationListActivity.SampleViewHolder target = this.target;
    // A second call finds target already null and throws, so a binding cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivInforImage = null;
    target.tvContent = null;
    target.author = null;
    target.tvSummary = null;
    target.ivFav = null;
    target.tvFav = null;
    target.llInforFav = null;
    target.tvAddTime = null;
  }
}
