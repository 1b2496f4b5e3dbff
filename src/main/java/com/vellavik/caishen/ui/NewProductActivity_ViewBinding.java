/*
 * Binds NewProductActivity's form views and click handling to its layout. The constructor finds
 * each view by id and stores it in the activity's fields. It also attaches click listeners to the
 * category field and the submit button, and both route to onViewClicked, which tells them apart by
 * view id. The views that carry listeners are kept in two fields so that unbind can detach the
 * listeners and then clear every reference. unbind may run only once after binding.
 */
package com.vellavik.caishen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;

public class NewProductActivity_ViewBinding implements Unbinder {
  private NewProductActivity target;

  /**
   * Keeps the category view so unbind can remove its click listener. The next field does the same
   * for the submit button.
   */
  private View view2131296396;

  private View view2131296327;

  @UiThread
  public NewProductActivity_ViewBinding(NewProductActivity target) {
    // This form binds against the activity window's decor view, so every id is searched within the
    // whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewProductActivity_ViewBinding(final NewProductActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_category, "field 'etCategory' and method 'onViewClicked'");
    target.etCategory = Utils.castView(view, R.id.et_category, "field 'etCategory'", EditText.class);
    view2131296396 = view;
    // ButterKnife's debouncing listener forwards the click to onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etAttribute = Utils.findRequiredViewAsType(source, R.id.et_attribute, "field 'etAttribute'", EditText.class);
    target.etBrand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'etBrand'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewProductActivity target = this.target;
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCategory = null;
    target.etName = null;
    target.etPrice = null;
    target.etAttribute = null;
    target.etBrand = null;
    target.etRemark = null;
    target.btSubmit = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
  }
}
