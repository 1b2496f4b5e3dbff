/*
 * Binds UserEditActivity's fields to views found under a source view and routes clicks on four of
 * them (avatar, label, city chooser, receiver time) to target.onViewClicked. Construction looks up
 * every view, and Butter Knife's Utils throws if a required id is missing or has the wrong type.
 * The four clickable views are also kept in fields so that unbind can clear their listeners.
 * unbind nulls the target's fields and those listeners, and must run only once, because a second
 * call throws.
 */
package com.vellavik.caishen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;
import com.vellavik.caishen.widget.MyTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserEditActivity_ViewBinding implements Unbinder {
  private UserEditActivity target;

  private View ivAvatarView;

  private View labelView;

  private View tvChooseCityView;

  private View etReceiverTimeView;

  @UiThread
  public UserEditActivity_ViewBinding(UserEditActivity target) {
    // With no explicit source, the activity's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserEditActivity_ViewBinding(final UserEditActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw view long enough to cast it for the
    // target's field and to store it for unbind.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MyTitleBar.class);
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
    target.tvATip = Utils.findRequiredViewAsType(source, R.id.tv_a_tip, "field 'tvATip'", TextView.class);
    // The description names both the field and the handler, and it appears in the exception Utils
    // throws when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    ivAvatarView = view;
    // After a click, DebouncingOnClickListener ignores further clicks on debounced views until the
    // main thread runs the re-enable it posts, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etManager = Utils.findRequiredViewAsType(source, R.id.et_manager, "field 'etManager'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etReceiver = Utils.findRequiredViewAsType(source, R.id.et_receiver, "field 'etReceiver'", EditText.class);
    view = Utils.findRequiredView(source, R.id.label, "field 'label' and method 'onViewClicked'");
    target.label = Utils.castView(view, R.id.label, "field 'label'", TextView.class);
    labelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_city, "field 'tvChooseCity' and method 'onViewClicked'");
    target.tvChooseCity = Utils.castView(view, R.id.tv_choose_city, "field 'tvChooseCity'", TextView.class);
    tvChooseCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_receiver_time, "field 'etReceiverTime' and method 'onViewClicked'");
    target.etReceiverTime = Utils.castView(view, R.id.et_receiver_time, "field 'etReceiverTime'", TextView.class);
    etReceiverTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etFloor = Utils.findRequiredViewAsType(source, R.id.et_floor, "field 'etFloor'", EditText.class);
    target.rgIsElevator = Utils.findRequiredViewAsType(source, R.id.rg_is_elevator, "field 'rgIsElevator'", RadioGroup.class);
    target.rgRequire = Utils.findRequiredViewAsType(source, R.id.rg_require, "field 'rgRequire'", RadioGroup.class);
    target.rbIsElevator0 = Utils.findRequiredViewAsType(source, R.id.rb_is_elevator_0, "field 'rbIsElevator0'", RadioButton.class);
    target.rbIsElevator1 = Utils.findRequiredViewAsType(source, R.id.rb_is_elevator_1, "field 'rbIsElevator1'", RadioButton.class);
    target.rbRequire1 = Utils.findRequiredViewAsType(source, R.id.rb_require_1, "field 'rbRequire1'", RadioButton.class);
    target.rbRequire2 = Utils.findRequiredViewAsType(source, R.id.rb_require_2, "field 'rbRequire2'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEditActivity target = this.target;
    // A second unbind finds target already null and throws, rather than touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so they are not held after
    // the binding is released.
    target.titleBar = null;
    target.tvA = null;
    target.tvATip = null;
    target.ivAvatar = null;
    target.etPhone = null;
    target.etName = null;
    target.etManager = null;
    target.etAddress = null;
    target.etReceiver = null;
    target.label = null;
    target.tvChooseCity = null;
    target.etReceiverTime = null;
    target.etFloor = null;
    target.rgIsElevator = null;
    target.rgRequire = null;
    target.rbIsElevator0 = null;
    target.rbIsElevator1 = null;
    target.rbRequire1 = null;
    target.rbRequire2 = null;

    // Each listener captures the target, so it is removed before the stored view is dropped;
    // otherwise a view that outlives this binding would still reach the activity.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    labelView.setOnClickListener(null);
    labelView = null;
    tvChooseCityView.setOnClickListener(null);
    tvChooseCityView = null;
    etReceiverTimeView.setOnClickListener(null);
    etReceiverTimeView = null;
  }
}
