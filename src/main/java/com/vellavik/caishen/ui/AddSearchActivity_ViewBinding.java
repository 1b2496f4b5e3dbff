/*
 * Binds AddSearchActivity's seven annotated view fields under a given root and wires the search
 * button to onClick, and unbind clears them again. The search button is the only view given a
 * listener. It is kept in searchButtonView so unbind can still detach that listener after the
 * activity fields are nulled.
 */
package com.vellavik.caishen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;

public class AddSearchActivity_ViewBinding implements Unbinder {
  private AddSearchActivity target;

  private View searchButtonView;

  @UiThread
  public AddSearchActivity_ViewBinding(AddSearchActivity target) {
    // Uses the activity's decor view as the root, so it only finds views after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSearchActivity_ViewBinding(final AddSearchActivity target, View source) {
    this.target = target;

    View view;
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", RelativeLayout.class);
    // The button is looked up once, cast into the field and remembered, then given a debouncing
    // listener, so a double tap runs one search.
    view = Utils.findRequiredView(source, R.id.searchButton, "field 'searchButton' and method 'onClick'");
    target.searchButton = Utils.castView(view, R.id.searchButton, "field 'searchButton'", Button.class);
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The remaining views are bound without listeners. The text box's watcher is added by the
    // activity itself in onCreate.
    target.searchContentEditText = Utils.findRequiredViewAsType(source, R.id.searchContentEditText, "field 'searchContentEditText'", AutoCompleteTextView.class);
    target.ibVoice = Utils.findRequiredViewAsType(source, R.id.ib_voice, "field 'ibVoice'", ImageButton.class);
    target.titleRelativelayout = Utils.findRequiredViewAsType(source, R.id.titleRelativelayout, "field 'titleRelativelayout'", RelativeLayout.class);
    target.rlConteng = Utils.findRequiredViewAsType(source, R.id.rl_conteng, "field 'rlConteng'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSearchActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftLayout = null;
    target.searchButton = null;
    target.searchContentEditText = null;
    target.ibVoice = null;
    target.titleRelativelayout = null;
    target.rlConteng = null;
    target.rl = null;

    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
