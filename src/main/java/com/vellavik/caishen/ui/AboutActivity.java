/*
 * Settings and about screen. It shows the app's version name, and shows the logout button only
 * when the user is logged in. Taps on its rows go through onViewClicked, where logout and cache
 * clearing each ask for confirmation in a dialog before acting. The update row asks Bugly to check
 * for an upgrade, and the agreement and about rows open fixed web pages in CommonWebViewActivity.
 * ac is inherited from BaseActivity and holds the login state.
 */
package com.vellavik.caishen.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.vellavik.caishen.R;
import com.vellavik.caishen.base.BaseActivity;
import com.seltalix.utilslibrary.util.MaterialDialogUtils;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.util.AppUtils;
import com.vellavik.caishen.util.ToastUtils;
import com.vellavik.caishen.widget.MyTitleBar;
import com.tencent.bugly.beta.Beta;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    MyTitleBar titleBar;
    @BindView(R.id.tv_verson_name)
    TextView tvVersonName;
    @BindView(R.id.rl_clear)
    RelativeLayout rlClear;
    @BindView(R.id.rl_update)
    RelativeLayout rlUpdate;
    @BindView(R.id.rl_agreement)
    RelativeLayout rlAgreement;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.about)
    RelativeLayout about;
    @BindView(R.id.bt_user_login_out)
    Button btUserLoginOut;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_about);
        // ButterKnife.bind must follow setContentView so the bound views exist. It also attaches
        // onViewClicked to every id listed on that method.
        ButterKnife.bind(this);
        tvVersonName.setText("当前版本：" + AppUtils.getVersionName(this));

        // The button's visibility is decided once, when the screen is created.
        if (ac.isLogin()) {
            btUserLoginOut.setVisibility(View.VISIBLE);
        } else {
            btUserLoginOut.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rl_clear, R.id.rl_update, R.id.rl_agreement, R.id.about, R.id.bt_user_login_out, R.id.rl_update_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_user_login_out://退出登录
                MaterialDialogUtils.baseDialog(this, "确定要退出登录吗？", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Logging out clears the session, opens the login screen and finishes this
                        // screen, so Back does not return to a settings page for a user who has
                        // logged out.
                        ac.logout();
                        UIHelp.go(AboutActivity.this, LoginRegActivity.class);
                        dialog.dismiss();
                        finish();
                    }
                }, null);
                break;
            case R.id.rl_update_pwd:
                UIHelp.go(this, UserUpdatePwdActivity.class);
                break;
            case R.id.rl_clear://清理数据
                MaterialDialogUtils.baseDialog(this, "确定要清理缓存吗？", new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only the two WebView database files are removed. deleteDatabase returns
                        // false rather than failing when a file does not exist, so the toast
                        // appears either way.
                        deleteDatabase("webview.db");
                        deleteDatabase("webviewCache.db");
                        ToastUtils.show(AboutActivity.this, "已清理缓存");
                        dialog.dismiss();
                    }
                }, null);
                break;
            case R.id.rl_update://检测更新，升级
                // Hands the version check and any upgrade prompt to Bugly's Beta module.
                Beta.checkUpgrade(true, false);
                break;
            case R.id.rl_agreement://服务及使用协议
                // goParam passes the page address to CommonWebViewActivity, and the about row
                // below does the same with a different page.
                UIHelp.goParam(this, CommonWebViewActivity.class, "https://www.shop.example/static/app/1.htm");
                break;
            case R.id.about://关于我们
                UIHelp.goParam(this, CommonWebViewActivity.class, "https://www.shop.example/static/app/about.html");
                break;
        }
    }

}
