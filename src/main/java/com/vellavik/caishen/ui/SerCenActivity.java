/*
 * Service centre screen with three rows, each opening a fixed web page in CommonWebViewActivity
 * through UIHelp.goParam. ButterKnife binds the rows and the shared click handler.
 */
package com.vellavik.caishen.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellavik.caishen.R;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.commons.UIHelp;

/**
 * 服务中心: three rule pages (service, after-sales, delivery), each a fixed web page opened in
 * CommonWebViewActivity, as the other static pages of the app are.
 */
public class SerCenActivity extends BaseActivity {

    @BindView(R.id.rl_server_rule)
    RelativeLayout rlServerRule;
    @BindView(R.id.rl_sale_rule)
    RelativeLayout rlSaleRule;
    @BindView(R.id.rl_dis_rule)
    RelativeLayout rlDisRule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ser_cen);
        // Binding has to follow setContentView, since it looks the views up in the layout that
        // call sets.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_server_rule, R.id.rl_sale_rule, R.id.rl_dis_rule})
    public void onViewClicked(View view) {
        // One handler serves the three rows; any other id does nothing.
        switch (view.getId()) {
            case R.id.rl_server_rule:
                UIHelp.goParam(this, CommonWebViewActivity.class, "https://www.shop.example/static/app/service_rule.html");
                break;
            case R.id.rl_sale_rule:
                UIHelp.goParam(this, CommonWebViewActivity.class, "https://www.shop.example/static/app/sale_rule.html");
                break;
            case R.id.rl_dis_rule:
                UIHelp.goParam(this, CommonWebViewActivity.class, "https://www.shop.example/static/app/distribution_rule.html");
                break;
        }
    }
}
