/*
 * Connects a UserLoginFragment to its layout. Two ClearEditText inputs and two buttons are found
 * as required views and assigned to the fragment's fields. Both buttons forward their clicks to
 * the single onClick method, which tells them apart by view id. unbind reverses this by nulling
 * every field and removing both listeners, and it throws if called a second time.
 */
package com.vellavik.caishen.ui.fmt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellavik.caishen.R;
import com.vellavik.caishen.widget.ClearEditText;

public class UserLoginFragment_ViewBinding implements Unbinder {
    private UserLoginFragment target;

    /**
     * Both button views are held here so unbind can remove their listeners after the fragment
     * reference is cleared.
     */
    private View btForgetPwdView;
    private View btnLoginLoginView;

    @UiThread
    public UserLoginFragment_ViewBinding(final UserLoginFragment target, View source) {
        this.target = target;

        target.loginUserName = Utils.findRequiredViewAsType(source, R.id.login_userName, "field 'loginUserName'", ClearEditText.class);
        target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", ClearEditText.class);
        View view = Utils.findRequiredView(source, R.id.bt_forget_pwd, "field 'btForgetPwd' and method 'onClick'");
        target.btForgetPwd = Utils.castView(view, R.id.bt_forget_pwd, "field 'btForgetPwd'", Button.class);
        this.btForgetPwdView = view;
        // The debouncing listener ignores a click that follows another too quickly. The clicked
        // view p0 is passed on so that onClick's switch on its id picks the right branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btn_login_login, "field 'btnLoginLogin' and method 'onClick'");
        target.btnLoginLogin = Utils.castView(view2, R.id.btn_login_login, "field 'btnLoginLogin'", Button.class);
        this.btnLoginLoginView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserLoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before anything else makes any repeat call hit the exception
        // above.
        this.target = null;

        target.loginUserName = null;
        target.loginPassword = null;
        target.btForgetPwd = null;
        target.btnLoginLogin = null;

        this.btForgetPwdView.setOnClickListener(null);
        this.btForgetPwdView = null;
        this.btnLoginLoginView.setOnClickListener(null);
        this.btnLoginLoginView = null;
    }
}
