/*
 * Shows one order, fetched by the id in the launching intent's "param" extra, and offers the
 * actions its status allows. onCreate binds the views and starts getOrderDetials. Its success
 * callback decrypts the reply into orders and calls showView, which fills the labels and the goods
 * image grid, then calls showBottom to label or hide the two footer buttons. The cancel, delete
 * and confirm-receipt actions change orders only after the server accepts them. Each then posts a
 * MessageEvent with code 3 and the order on the default EventBus.
 */
package com.vellavik.caishen.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.vellavik.caishen.R;
import com.vellavik.caishen.adapter.GridAdapter;
import com.vellavik.caishen.api.Apis;
import com.vellavik.caishen.api.NetService;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.api.RetrofitUtils;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.commons.CartUtil;
import com.vellavik.caishen.commons.CommonUtils;
import com.seltalix.utilslibrary.util.MaterialDialogUtils;
import com.vellavik.caishen.commons.MessageEvent;
import com.vellavik.caishen.commons.OrderUtils;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.entity.Orders;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.util.BigDecimalUtil;
import com.vellavik.caishen.util.LogUtil;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.util.ToastUtils;
import com.vellavik.caishen.widget.MyTitleBar;
import com.vellavik.caishen.widget.NoScrollGridView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen state is the bound views plus orders and images. orders stays null until the detail
 * request succeeds, and the action callbacks then change it in place.
 */
public class OrderDetialsActivity extends BaseActivity {
    @BindView(R.id.bt_order_cancel)
    Button btOrderCancel;
    @BindView(R.id.bt_order_re)
    Button btOrderRe;
    @BindView(R.id.btn_mall_order_operate)
    Button btnMallOrderOperate;
    @BindView(R.id.add_order_footer)
    RelativeLayout addOrderFooter;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_oid)
    TextView tvOrderOid;
    @BindView(R.id.iv_goods_arrow)
    ImageView ivGoodsArrow;
    @BindView(R.id.rl_goods_info)
    RelativeLayout rlGoodsInfo;
    @BindView(R.id.tv_distribution_cost)
    TextView tvDistributionCost;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.titleBar)
    MyTitleBar titleBar;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_r_name)
    TextView tvRName;
    @BindView(R.id.tv_r_time)
    TextView tvRTime;
    @BindView(R.id.tv_r_address)
    TextView tvRAddress;
    @BindView(R.id.tv_payment)
    TextView tvPayment;
    @BindView(R.id.tv_discount_desc)
    TextView tvDiscountDesc;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_refund_tip)
    TextView tvRefundTip;
    @BindView(R.id.gv_goods_image)
    NoScrollGridView gvGoodsImage;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @BindView(R.id.tv_return_tip)
    TextView tvReturnTip;
    // 订单图片列表
    List<String> images = new ArrayList<>();

    /**
     * Set only by the detail callback. A null result makes showView close the screen.
     */
    private Orders orders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detials);
        ButterKnife.bind(this);
        titleBar.setRightButtonText("联系客服");
        // The title bar's right button dials customer service through UIHelp.
        titleBar.setRightLayoutClickListener(v -> UIHelp.goTelephoneDial(OrderDetialsActivity.this));
        // The request starts after ButterKnife.bind because showView writes into the bound fields.
        getOrderDetials();
    }

    @SuppressLint("SetTextI18n")
    private void showView() {
        // A null decrypted order is treated as a deleted order: the screen shows a toast and
        // closes instead of filling any view.
        if (orders == null) {
            ToastUtils.show(this, "订单已删除");
            finish();
            return;
        }
        tvOrderStatus.setText(OrderUtils.getOrderStatus(orders.getOrderStatus()));
        // Only return status "2" shows the refund tip, which is also clickable. Any other value,
        // null included, hides it, because the literal is on the left of equals.
        if ("2".equals(orders.getReturnStatus())) {
            tvRefundTip.setVisibility(View.VISIBLE);
        } else {
            tvRefundTip.setVisibility(View.GONE);
        }
        // A blank remark shows "无" so the row is never empty.
        if (StringUtils.isNotBlank(orders.getRemark())) {
            tvOrderRemark.setText(orders.getRemark());
        } else {
            tvOrderRemark.setText("无");
        }
        tvTotalMoney.setText("￥" + BigDecimalUtil.removeBigDecimalZero(orders.getTotalPrice()));
        tvGoodsMoney.setText("￥" + BigDecimalUtil.removeBigDecimalZero(orders.getGoodsPrice()));

        // The coupon takes precedence over the discount. For example, coupon "5" with discount "3"
        // shows only "-￥5". Coupon "0" with discount "3" falls through and shows "-￥3" with the
        // discount's description. If neither is positive, the row shows "-￥0".
        if (StringUtils.isNotBlank(orders.getCouponReducePrice())
                && Double.parseDouble(orders.getCouponReducePrice()) > 0) {//有代金券
            tvDiscountDesc.setText("优惠(代金券)");
            tvDiscount.setText("-￥" + BigDecimalUtil.removeBigDecimalZero(orders.getCouponReducePrice()));
        } else if (StringUtils.isNotBlank(orders.getDiscount()) && Double.parseDouble(orders.getDiscount()) > 0) {
            tvDiscountDesc.setText("优惠(" + orders.getDiscountDesc() + ")");
            tvDiscount.setText("-￥" + BigDecimalUtil.removeBigDecimalZero(orders.getDiscount()));
        } else {
            tvDiscountDesc.setText("优惠");
            tvDiscount.setText("-￥0");
        }
        // Freight is numeric, so it is wrapped with BigDecimal.valueOf before the same formatting
        // as the other amounts.
        tvDistributionCost.setText("￥" + BigDecimalUtil.removeBigDecimalZero(BigDecimal.valueOf(orders.getFreightPayable())));
        // A delivery time of "0" shows the immediate-delivery label. Any other value is shown as
        // sent.
        if (orders.getDeliveryTime().equals("0")) {
            tvRTime.setText("立即配送");
        } else {
            tvRTime.setText(orders.getDeliveryTime());
        }
        tvDeposit.setText("￥" + BigDecimalUtil.removeBigDecimalZero(orders.getDeposit()));

        tvRName.setText(orders.getUserFullName() + "   " + orders.getPhone());
        tvRAddress.setText(orders.getAddress());
        // Only "0" means online payment. Any other value, null included, shows cash on delivery.
        tvPayment.setText("0".equals(orders.getPayMent()) ? "在线支付" : "货到付款");
        tvOrderTime.setText("下单时间：" + orders.getAddTime());
        tvOrderOid.setText("订单编号：" + orders.getOid());
        // Pay time is set only when it is present. Otherwise the label keeps its layout text.
        if (StringUtils.isNotBlank(orders.getPayTime())) {
            tvPayTime.setText("付款时间：" + orders.getPayTime());
        }


        // 商品图片，去重
        images.clear();
        // Order lines are de-duplicated by main image string. For example, lines with images a, b,
        // a give two cells, and the count reads "共2类". The count is of distinct images, not of
        // lines.
        for (Orders.OrderListBean orderIndentList : orders.getOrderList()) {
            if (!images.contains(orderIndentList.getMain_img())) {
                images.add(orderIndentList.getMain_img());
            }
        }

        GridAdapter adapter = new GridAdapter(this, images);
        gvGoodsImage.setAdapter(adapter);
        tvGoodsNum.setText("共" + images.size() + "类");
        // The footer is derived last, from the same status that was just shown.
        showBottom();
    }

    /**
     * Both labels come from OrderUtils, keyed on the current status, and a blank label hides its
     * button. Nothing here makes a button visible again, so after a status change this only
     * relabels the buttons still shown.
     */
    private void showBottom() {
        String orderOpe = OrderUtils.getOrderOpe(orders.getOrderStatus());
        String orderCan = OrderUtils.getOrderCan(orders.getOrderStatus());
        if (StringUtils.isNotBlank(orderOpe)) {
            btnMallOrderOperate.setText(orderOpe);
        } else {
            btnMallOrderOperate.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(orderCan)) {
            btOrderCancel.setText(orderCan);
        } else {
            btOrderCancel.setVisibility(View.GONE);
        }
    }

    /*获取订单详情*/
    private void getOrderDetials() {
        // Apis.orderDetails supplies the request's base parameters. The order id comes from the
        // "param" extra and is null if the caller did not set one.
        Map<String, String> paramsMap = Apis.orderDetails();
        paramsMap.put("orderId", getIntent().getStringExtra("param"));
        NetWorks netWorks = new NetWorks();
        netWorks.http(this, paramsMap, new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn beanServerReturn) {
                // The reply payload is decrypted into Orders before rendering, so the screen stays
                // untouched until this point.
                orders = beanServerReturn.getDecryptObject(Orders.class);
                showView();
            }

            @Override
            public void onErron(int code, String message) {
                // A failure is only logged. The views keep their layout text and orders stays
                // null.
                LogUtil.e("错误信息：" + message);
            }

            @Override
            public void onFinsh() {

            }
        });
    }

    /*view点击事件*/
    @OnClick({R.id.bt_order_cancel, R.id.bt_order_re, R.id.btn_mall_order_operate,
            R.id.rl_goods_info, R.id.tv_refund_tip})
    public void onViewClicked(View view) {
        // Actions are chosen by the button's current text rather than by status. Any label the
        // code does not test does nothing on the cancel button and means pay on the operate
        // button. Until the order has loaded, or when it failed to load, no button acts.
        if (orders == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_order_cancel:
                Button btOrderCancel = (Button) view;
                // The return-request label opens a dialog whose confirm action dials customer
                // service. Nothing is sent to the server.
                if ("申请退货".equals(btOrderCancel.getText())) {
                    MaterialDialogUtils.baseDialog(this, "申请退货请联系客服", new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            UIHelp.goTelephoneDial(OrderDetialsActivity.this);
                        }
                    }, null);
                } else if ("取消订单".equals(btOrderCancel.getText())) {
                    // Cancel sends only the order id. On success the order is marked status 3
                    // locally and the footer is relabelled from that status before the event is
                    // posted.
                    Map<String, String> paramsMap = Apis.cancelOrder();
                    paramsMap.put("orderId", orders.getOrderId());
                    NetWorks netWorks = new NetWorks();
                    netWorks.http(this, paramsMap, new CallbackListener() {
                        @Override
                        public void onSuccess(BeanServerReturn beanServerReturn) {
                            orders.setOrderStatus(3);
                            showBottom();
                            CommonUtils.INSTANCE.getStartSendPrice(ac, OrderDetialsActivity.this);
                            EventBus.getDefault().post(new MessageEvent(3, orders));
                        }

                        @Override
                        public void onErron(int code, String message) {

                        }

                        @Override
                        public void onFinsh() {

                        }
                    });
                } else if ("删除订单".equals(btOrderCancel.getText())) {
                    // Delete finishes the screen first. The callback still runs to the end, so the
                    // order is marked status 10 and the event still goes out.
                    Map<String, String> paramsMap = Apis.deleteOrder();
                    paramsMap.put("orderId", orders.getOrderId());
                    NetWorks netWorks = new NetWorks();
                    netWorks.http(this, paramsMap, new CallbackListener() {
                        @Override
                        public void onSuccess(BeanServerReturn beanServerReturn) {
                            OrderDetialsActivity.this.finish();
                            orders.setOrderStatus(10);
                            EventBus.getDefault().post(new MessageEvent(3, orders));
                        }

                        @Override
                        public void onErron(int code, String message) {

                        }

                        @Override
                        public void onFinsh() {

                        }
                    });
                }
                break;
            case R.id.bt_order_re:
                // Reordering goes through NetService.reBuy with only the order id, and opens the
                // cart once the server accepts.
                Map<String, String> map = new HashMap<>();
                map.put("orderId", orders.getOrderId());
                NetWorks.http(RetrofitUtils.getRetrofit().create(NetService.class).reBuy(map), new CallbackListener() {
                    @Override
                    public void onSuccess(BeanServerReturn beanServerReturn) {
                        UIHelp.go(OrderDetialsActivity.this, CartActivity.class);
                    }

                    @Override
                    public void onErron(int code, String message) {

                    }

                    @Override
                    public void onFinsh() {

                    }
                });
                break;
            case R.id.btn_mall_order_operate:
                Button btnMallOrderOperate = (Button) view;
                if ("确认收货".equals(btnMallOrderOperate.getText())) {
                    // Confirming receipt marks the order status 5 locally after success, then
                    // relabels the footer and posts the event.
                    Map<String, String> paramsMap = Apis.receiptOrder();
                    paramsMap.put("orderId", orders.getOrderId());
                    NetWorks netWorks = new NetWorks();
                    netWorks.http(this, paramsMap, new CallbackListener() {
                        @Override
                        public void onSuccess(BeanServerReturn beanServerReturn) {
                            orders.setOrderStatus(5);
                            showBottom();
                            EventBus.getDefault().post(new MessageEvent(3, orders));
                        }

                        @Override
                        public void onErron(int code, String message) {

                        }

                        @Override
                        public void onFinsh() {

                        }
                    });
                } else {//付款
                    // Every other operate label opens the payment screen with the current order.
                    UIHelp.goOrderPayActivity(this, orders);
                }
                break;
            case R.id.rl_goods_info:
                // The goods row opens the product list, with the order lines converted by
                // CartUtil.cartList.
                UIHelp.goOrderProductActivity(this, orders, CartUtil.cartList(orders.getOrderList()));
                break;
            case R.id.tv_refund_tip:
                // The refund tip passes the order id as the param of the refund details screen.
                UIHelp.goParam(this, OrderRefundDetailsActivity.class, orders.getOrderId());
                break;
        }
    }
}
