/*
 * Checkout screen for one order taken from the intent. The wallet row asks for confirmation and
 * then calls pursePay; on success, pursePay marks the order paid, posts it on the EventBus and
 * calls paySuccess. The WeChat row calls wxPay, which fetches prepay data from the server, builds
 * a PayReq signed by genAppSign and hands it to the WeChat API client. The button stays disabled
 * until that request finishes.
 */
package com.vellavik.caishen.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.vellavik.caishen.R;
import com.vellavik.caishen.api.NetService;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.api.RetrofitUtils;
import com.vellavik.caishen.app.AppContext;
import com.vellavik.caishen.app.AppManager;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.base.BeanServerReturn;
import com.seltalix.utilslibrary.util.MaterialDialogUtils;
import com.vellavik.caishen.commons.MessageEvent;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.entity.Orders;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.ui.fmt.HomeOrderActivity;
import com.vellavik.caishen.util.BigDecimalUtil;
import com.vellavik.caishen.util.ToastUtils;
import com.vellavik.caishen.wxpay.MD5;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Pays an order (extra "order") from the wallet or by WeChat Pay, on the layout PursePayActivity
 * shares. There is no Alipay path for orders, so that row is hidden. The WeChat result arrives in
 * wxapi.WXPayEntryActivity, which finishes this screen (it is registered as an order activity).
 */
public class OrderPayActivity extends BaseActivity {

    /** AppContext.WX_PAY_TYPE for an order payment; PursePayActivity sets 2 for a wallet top-up. */
    public static final int WX_PAY_ORDER = 1;

    /**
     * Parcelled order from the "order" extra; its id is sent in both payment requests, and
     * pursePay changes its status after a wallet payment.
     */
    private Orders orders;
    /**
     * WeChat API client, registered in onCreate before wxPay can send a request through it.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        // Registering here lets paySuccess, through finishAllOrderActivity, close this screen
        // along with the other order screens.
        AppManager.INSTANCE.addOrderActivity(this);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        orders = getIntent().getParcelableExtra("order");
        TextView tvMoney = (TextView) findViewById(R.id.tv_money);
        // The same text is reused in the wallet confirmation, so the dialog shows the amount
        // exactly as it appears on screen.
        tvMoney.setText("￥" + BigDecimalUtil.removeBigDecimalZero(orders.getTotalPrice()));

        findViewById(R.id.rl_alipay).setVisibility(View.GONE);
        findViewById(R.id.rl_purse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pursePay runs only from the dialog's confirm callback; no callback is passed for
                // the other button.
                MaterialDialogUtils.baseDialog(OrderPayActivity.this, "确定使用钱包余额支付" + tvMoney.getText() + "吗？",
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                pursePay();
                            }
                        }, null);
            }
        });
        findViewById(R.id.rl_wxpay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxPay(v);
            }
        });
    }

    /**
     * 余额支付
     */
    private void pursePay() {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orders.getOrderId());
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService.class).pursePayOrder(map), new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                // Status 2 is "待发货", the state of a paid order; open order lists update their row.
                orders.setOrderStatus(2);
                EventBus.getDefault().post(new MessageEvent(3, orders));
                paySuccess(OrderPayActivity.this);
            }

            @Override
            public void onErron(int code, String message) {
                ToastUtils.show(OrderPayActivity.this, message);
            }

            @Override
            public void onFinsh() {

            }
        });
    }

    /**
     * After a paid order (wallet here, WeChat in WXPayEntryActivity): the order list opens and the
     * order screens close.
     */
    public static void paySuccess(Activity activity) {
        ToastUtils.show(activity, "支付成功");
        // The order list is started before the order screens are finished.
        UIHelp.go(activity, HomeOrderActivity.class);
        AppManager.INSTANCE.finishAllOrderActivity();
    }

    /**
     * 微信支付
     */
    private void wxPay(final View payBtn) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orders.getOrderId());
        // This static value is set before the request, so it is already in place when the payment
        // result comes back outside this activity.
        AppContext.WX_PAY_TYPE = WX_PAY_ORDER;
        // The button is re-enabled only in onFinsh, so repeated taps cannot start several prepay
        // requests at once.
        payBtn.setEnabled(false);
        Toast.makeText(this, "获取订单中...", Toast.LENGTH_SHORT).show();
        NetWorks.wxPay(map, new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                try {
                    JSONObject jsonObject = new JSONObject(bsr.getDecrypt());
                    // A retcode key marks an error reply, which is shown with its retmsg;
                    // otherwise the reply carries prepay_id and nonce_str.
                    if (!jsonObject.has("retcode")) {
                        PayReq req = new PayReq();
                        req.appId = "YOUR_WX_APP_ID";//微信支付
                        req.partnerId = "YOUR_WX_PARTNER_ID";//商户号
                        req.prepayId = jsonObject.getString("prepay_id");
                        req.nonceStr = jsonObject.getString("nonce_str");
                        // The timestamp is in whole seconds, so for example 12345678 ms becomes
                        // "12345".
                        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                        req.packageValue = "Sign=WXPay";
                        // Keys are inserted in ascending order, and LinkedHashMap keeps that order
                        // for genAppSign, which joins the entries as it iterates them.
                        Map<String, String> signParams = new LinkedHashMap<>();
                        signParams.put("appid", req.appId);
                        signParams.put("noncestr", req.nonceStr);
                        signParams.put("package", req.packageValue);
                        signParams.put("partnerid", req.partnerId);
                        signParams.put("prepayid", req.prepayId);
                        signParams.put("timestamp", req.timeStamp);
                        // The sign covers the same values set on req, so any field changed after
                        // signing would no longer match.
                        req.sign = genAppSign(signParams);
                        api.sendReq(req);
                    } else {
                        Toast.makeText(OrderPayActivity.this, "返回错误" + jsonObject.getString("retmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged, and nothing is sent to WeChat.
                    Log.e("打印异常错误信息：", e.toString());
                }
            }

            @Override
            public void onErron(int code, String message) {
                ToastUtils.show(OrderPayActivity.this, message);
            }

            @Override
            public void onFinsh() {
                payBtn.setEnabled(true);
            }
        });
    }

    // 按参数顺序拼接 key=value&，末尾追加 key，取 MD5 大写作为签名
    private String genAppSign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // Example: entries a=1 and b=2 give "a=1&b=2&key=" followed by the key, and that string is
        // what gets hashed.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        sb.append("key=").append("YOUR_WX_API_KEY");
        // The string is hashed as UTF-8 bytes and the digest is upper-cased.
        return MD5.getMessageDigest(sb.toString().getBytes(java.nio.charset.Charset.forName("UTF-8"))).toUpperCase();
    }
}
