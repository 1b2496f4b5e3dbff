/*
 * Shows the refund breakdown for one order. onCreate reads the order id from the "param" extra and
 * calls getOrdersRefund, which sends it to the server. On success the decrypted OrdersRefund is
 * stored in a field and showData renders it. showData always shows the total, hides each component
 * row whose amount is not positive, and lists the refund detail items through OrdersRefundAdapter.
 * Nothing is shown when the request fails.
 */
package com.vellavik.caishen.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellavik.caishen.R;
import com.vellavik.caishen.adapter.OrdersRefundAdapter;
import com.vellavik.caishen.api.NetService;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.api.RetrofitUtils;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.entity.OrdersRefund;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.widget.MyTitleBar;
import com.vellavik.caishen.widget.SimulateListView;

import java.util.HashMap;
import java.util.Map;

public class OrderRefundDetailsActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    MyTitleBar titleBar;
    @BindView(R.id.tv_order_refund_total)
    TextView tvOrderRefundTotal;
    @BindView(R.id.tv_order_refund_deposit)
    TextView tvOrderRefundDeposit;
    @BindView(R.id.tv_order_refund_freight)
    TextView tvOrderRefundFreight;
    @BindView(R.id.tv_order_refund_difference)
    TextView tvOrderRefundDifference;
    @BindView(R.id.tv_order_refund_goods)
    TextView tvOrderRefundGoods;
    @BindView(R.id.sl_order_erfund)
    SimulateListView slOrderErfund;
    @BindView(R.id.rl_order_refund_deposit)
    RelativeLayout rlOrderRefundDeposit;
    @BindView(R.id.rl_order_refund_freight)
    RelativeLayout rlOrderRefundFreight;
    @BindView(R.id.rl_order_refund_difference)
    RelativeLayout rlOrderRefundDifference;
    @BindView(R.id.rl_order_refund_goods)
    RelativeLayout rlOrderRefundGoods;
    /**
     * Set only by a successful response; showData reads it, so showData must not run before the
     * callback.
     */
    OrdersRefund ordersRefund;
    String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_refund_details);
        ButterKnife.bind(this);
        // The id arrives under the generic key "param", which the starting screen must use.
        orderId = getIntent().getStringExtra("param");
        getOrdersRefund();

    }

    private void showData() {

        // The total is shown unconditionally, even when it is zero.
        tvOrderRefundTotal.setText("￥" + ordersRefund.getRefundTotal());
        // Only strictly positive amounts are shown; zero or negative hides the whole row. An
        // amount of 12.5 is displayed as "￥12.5".
        if (ordersRefund.getRefundDeposit() > 0.00) {
            tvOrderRefundDeposit.setText("￥" + ordersRefund.getRefundDeposit());
        } else {
            rlOrderRefundDeposit.setVisibility(View.GONE);
        }
        if (ordersRefund.getRefundFreight() > 0.00) {
            tvOrderRefundFreight.setText("￥" + ordersRefund.getRefundFreight());
        } else {
            rlOrderRefundFreight.setVisibility(View.GONE);
        }
        if (ordersRefund.getRefundDifference() > 0.00) {
            tvOrderRefundDifference.setText("￥" + ordersRefund.getRefundDifference());
        } else {
            rlOrderRefundDifference.setVisibility(View.GONE);
        }
        if (ordersRefund.getRefundGoods() > 0.00) {
            tvOrderRefundGoods.setText("￥" + ordersRefund.getRefundGoods());
        } else {
            rlOrderRefundGoods.setVisibility(View.GONE);
        }

        // Vertical, so detail items stack one under another.
        slOrderErfund.setOrientation(LinearLayout.VERTICAL);
        OrdersRefundAdapter adapter = new OrdersRefundAdapter(this, ordersRefund.getRefundDetailList());
        slOrderErfund.setAdapter(adapter);
    }

    public void getOrdersRefund() {
        Map<String, String> map = new HashMap<>();
        // The server reads the id under the key "orderId".
        map.put("orderId", orderId);

        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService.class).getOrdersRefund(map), new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bean) {
                // Stored before showData runs because showData reads the field rather than taking
                // a parameter.
                ordersRefund = bean.getDecryptObject(OrdersRefund.class);
                showData();
            }

            @Override
            public void onErron(int code, String msg) {

            }

            @Override
            public void onFinsh() {

            }
        });
    }
}
