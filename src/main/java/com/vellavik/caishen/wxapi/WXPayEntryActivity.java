package com.vellavik.caishen.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.app.AppContext;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.commons.CommonUtils;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.ui.OrderPayActivity;
import com.vellavik.caishen.ui.PurseMyActivity;
import com.vellavik.caishen.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay's result screen (WeChat starts it by this fixed name). What follows a payment depends
 * on AppContext.WX_PAY_TYPE, set by the screen that sent the PayReq: 1 an order
 * (OrderPayActivity), 2 a wallet top-up (PursePayActivity).
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_pay_entry);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * errCode 0 paid, -2 cancelled by the user, anything else failed. Only the client's view: the
     * server's notification from WeChat decides whether the payment counts.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            finish();
            return;
        }
        TextView tvPayResult = (TextView) findViewById(R.id.tv_pay_result);
        if (resp.errCode == 0) {
            tvPayResult.setText("支付成功");
            if (AppContext.WX_PAY_TYPE == OrderPayActivity.WX_PAY_ORDER) {
                OrderPayActivity.paySuccess(this);
            } else if (AppContext.WX_PAY_TYPE == 2) {
                ToastUtils.show(this, "支付成功");
                UIHelp.go(this, PurseMyActivity.class);
                CommonUtils.INSTANCE.getStartSendPrice(ac, this);
            }
        } else if (resp.errCode == -2) {
            tvPayResult.setText("已取消支付");
            ToastUtils.show(this, "已取消支付");
        } else {
            tvPayResult.setText("支付失败");
            ToastUtils.show(this, "支付失败");
        }
        finish();
    }
}
