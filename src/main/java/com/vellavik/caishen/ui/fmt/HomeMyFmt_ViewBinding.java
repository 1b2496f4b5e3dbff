/*
 * Connects HomeMyFmt's annotated fields and its single click handler to the views of an inflated
 * layout, and later removes those connections. ButterKnife.bind(this, view) in the fragment
 * creates this object. The constructor looks up each required id in the source view and stores the
 * cast view in the fragment's field. For each clickable id it also keeps the view and installs a
 * listener that forwards to onViewClicked. unbind reverses both steps and drops the target, so an
 * instance can be unbound only once.
 */
package com.vellavik.caishen.ui.fmt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeMyFmt_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private HomeMyFmt target;

  /**
   * Each clickable view is kept here, apart from the fragment's fields, so that unbind can remove
   * its listener; per_index_top, rl_collect, re_service1 and rl_order have no fragment field and
   * are held only here.
   */
  private View ibSettingClickView;
  private View ivPerPicClickView;
  private View llPurseClickView;
  private View llCouponClickView;
  private View llJifenClickView;
  private View rlMessClickView;
  private View rlNewClickView;
  private View reQuestionClickView;
  private View reServicePhoneClickView;
  private View reServiceClickView;
  private View rlInvClickView;
  private View perIndexTopClickView;
  private View rlCollectClickView;
  private View reService1ClickView;
  private View rlOrderClickView;

  @UiThread
  public HomeMyFmt_ViewBinding(final HomeMyFmt target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a lookup failure message points at
    // both uses of ib_setting.
    view = Utils.findRequiredView(source, R.id.ib_setting, "field 'ibSetting' and method 'onViewClicked'");
    // castView checks the found view against ImageButton and throws if the layout declares a
    // different type under this id.
    target.ibSetting = Utils.castView(view, R.id.ib_setting, "field 'ibSetting'", ImageButton.class);
    ibSettingClickView = view;
    // DebouncingOnClickListener drops any click on a bound view that arrives before the runnable
    // it posts to the main thread has run, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener passes the clicked view on unchanged, so onViewClicked chooses its branch
        // by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_per_pic, "field 'ivPerPic' and method 'onViewClicked'");
    target.ivPerPic = Utils.castView(view, R.id.iv_per_pic, "field 'ivPerPic'", CircleImageView.class);
    ivPerPicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler are found and type-checked in one call, and no click view is
    // kept for them.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPurse = Utils.findRequiredViewAsType(source, R.id.tv_user_purse, "field 'tvUserPurse'", TextView.class);
    target.tvPurseNum = Utils.findRequiredViewAsType(source, R.id.tv_purse_num, "field 'tvPurseNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_purse, "field 'llPurse' and method 'onViewClicked'");
    target.llPurse = Utils.castView(view, R.id.ll_purse, "field 'llPurse'", LinearLayout.class);
    llPurseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_jifen, "field 'llJifen' and method 'onViewClicked'");
    target.llJifen = Utils.castView(view, R.id.ll_jifen, "field 'llJifen'", LinearLayout.class);
    llJifenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mess, "field 'rlMess' and method 'onViewClicked'");
    target.rlMess = Utils.castView(view, R.id.rl_mess, "field 'rlMess'", RelativeLayout.class);
    rlMessClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new, "field 'rlNew' and method 'onViewClicked'");
    target.rlNew = Utils.castView(view, R.id.rl_new, "field 'rlNew'", RelativeLayout.class);
    rlNewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_question, "field 'reQuestion' and method 'onViewClicked'");
    target.reQuestion = Utils.castView(view, R.id.re_question, "field 'reQuestion'", RelativeLayout.class);
    reQuestionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_service_phone, "field 'reServicePhone' and method 'onViewClicked'");
    target.reServicePhone = Utils.castView(view, R.id.re_service_phone, "field 'reServicePhone'", RelativeLayout.class);
    reServicePhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_service, "field 'reService' and method 'onViewClicked'");
    target.reService = Utils.castView(view, R.id.re_service, "field 'reService'", RelativeLayout.class);
    reServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_inv, "field 'rlInv' and method 'onViewClicked'");
    target.rlInv = Utils.castView(view, R.id.rl_inv, "field 'rlInv'", RelativeLayout.class);
    rlInvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This id has a handler but no field, so the view is found without a cast and kept only so
    // that its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.per_index_top, "method 'onViewClicked'");
    perIndexTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collect, "method 'onViewClicked'");
    rlCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_service1, "method 'onViewClicked'");
    reService1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order, "method 'onViewClicked'");
    rlOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call; otherwise it clears the target reference first,
   * then every bound field, then every listener, so the fragment stops holding the old views and
   * the views stop calling into the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local before the field is nulled lets the rest of the method still
    // write to the fragment.
    HomeMyFmt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen @BindView fields are reset, including the ones for views that had no listener,
    // such as tvPurseNum.
    target.ibSetting = null;
    target.ivPerPic = null;
    target.tvUserName = null;
    target.tvUserPurse = null;
    target.tvPurseNum = null;
    target.llPurse = null;
    target.tvCouponNum = null;
    target.llCoupon = null;
    target.tvJifen = null;
    target.llJifen = null;
    target.rlMess = null;
    target.rlNew = null;
    target.reQuestion = null;
    target.reServicePhone = null;
    target.reService = null;
    target.rlInv = null;

    // Each of the fifteen click views loses its listener before its reference is dropped, so a
    // later tap on a view that is still alive cannot reach the fragment.
    ibSettingClickView.setOnClickListener(null);
    ibSettingClickView = null;
    ivPerPicClickView.setOnClickListener(null);
    ivPerPicClickView = null;
    llPurseClickView.setOnClickListener(null);
    llPurseClickView = null;
    llCouponClickView.setOnClickListener(null);
    llCouponClickView = null;
    llJifenClickView.setOnClickListener(null);
    llJifenClickView = null;
    rlMessClickView.setOnClickListener(null);
    rlMessClickView = null;
    rlNewClickView.setOnClickListener(null);
    rlNewClickView = null;
    reQuestionClickView.setOnClickListener(null);
    reQuestionClickView = null;
    reServicePhoneClickView.setOnClickListener(null);
    reServicePhoneClickView = null;
    reServiceClickView.setOnClickListener(null);
    reServiceClickView = null;
    rlInvClickView.setOnClickListener(null);
    rlInvClickView = null;
    perIndexTopClickView.setOnClickListener(null);
    perIndexTopClickView = null;
    rlCollectClickView.setOnClickListener(null);
    rlCollectClickView = null;
    reService1ClickView.setOnClickListener(null);
    reService1ClickView = null;
    rlOrderClickView.setOnClickListener(null);
    rlOrderClickView = null;
  }
}
