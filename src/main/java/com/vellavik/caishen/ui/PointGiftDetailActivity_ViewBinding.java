/*
 * Wires PointGiftDetailActivity to its layout by finding each view by id and storing it in the
 * matching activity field. Only the buy button gets a listener, a debounced one that calls the
 * activity's no-argument onViewClicked. The single-argument constructor searches from the window's
 * decor view, so setContentView must already have run. unbind clears every field and the listener,
 * and it may be called only once.
 */
package com.vellavik.caishen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;
import com.vellavik.caishen.widget.MyTitleBar;

public class PointGiftDetailActivity_ViewBinding implements Unbinder {
  private PointGiftDetailActivity target;

  /**
   * Held so unbind can detach the listener from the buy button.
   */
  private View view2131296311;

  @UiThread
  public PointGiftDetailActivity_ViewBinding(PointGiftDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointGiftDetailActivity_ViewBinding(final PointGiftDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the id is missing or the view has the wrong
    // type, and the quoted text goes into the message. Every bound view must therefore exist in
    // the layout.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", MyTitleBar.class);
    target.ivReferencePic = Utils.findRequiredViewAsType(source, R.id.iv_reference_pic, "field 'ivReferencePic'", ImageView.class);
    target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RelativeLayout.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.tvGiftPrice = Utils.findRequiredViewAsType(source, R.id.tv_gift_price, "field 'tvGiftPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_buy, "field 'btBuy' and method 'onViewClicked'");
    target.btBuy = Utils.castView(view, R.id.bt_buy, "field 'btBuy'", Button.class);
    view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
    target.tvPTip = Utils.findRequiredViewAsType(source, R.id.tv_p_tip, "field 'tvPTip'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.wvHtmlDesc = Utils.findRequiredViewAsType(source, R.id.wv_htmlDesc, "field 'wvHtmlDesc'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointGiftDetailActivity target = this.target;
    // Reading target and then nulling it turns a repeated unbind into this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivReferencePic = null;
    target.ivGoodsPic = null;
    target.rlImage = null;
    target.tvGiftName = null;
    target.tvGiftPrice = null;
    target.btBuy = null;
    target.tvPTip = null;
    target.tvIntroduce = null;
    target.wvHtmlDesc = null;

    view2131296311.setOnClickListener(null);
    view2131296311 = null;
  }
}
