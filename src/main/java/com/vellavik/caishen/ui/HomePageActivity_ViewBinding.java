/*
 * Looks up the seven views that HomePageActivity declares with BindView and stores them in its
 * fields, starting from either the window's decor view or a given root view. unbind sets each
 * field back to null and marks this binding as spent. No listeners are attached here, so unbinding
 * only drops view references.
 */
package com.vellavik.caishen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;

public class HomePageActivity_ViewBinding implements Unbinder {
  private HomePageActivity target;

  @UiThread
  public HomePageActivity_ViewBinding(HomePageActivity target) {
    // The decor view as root makes every id be searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePageActivity_ViewBinding(HomePageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so the layout must
    // contain all seven ids.
    target.homeNavOrder = Utils.findRequiredViewAsType(source, R.id.home_nav_order, "field 'homeNavOrder'", RadioButton.class);
    target.homeVavCart = Utils.findRequiredViewAsType(source, R.id.home_nav_cart, "field 'homeVavCart'", RadioButton.class);
    target.home_nav_cai = Utils.findRequiredViewAsType(source, R.id.home_nav_cai, "field 'home_nav_cai'", RadioButton.class);
    target.home_nav_shop = Utils.findRequiredViewAsType(source, R.id.home_nav_shop, "field 'home_nav_shop'", RadioButton.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.goodsTvCartNum = Utils.findRequiredViewAsType(source, R.id.goods_tv_cart_num, "field 'goodsTvCartNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageActivity target = this.target;
    // A second call fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeNavOrder = null;
    target.homeVavCart = null;
    target.home_nav_cai = null;
    target.home_nav_shop = null;
    target.fragmentContainer = null;
    target.imageView = null;
    target.goodsTvCartNum = null;
  }
}
