/*
 * Runs the checkout screen for the cart items passed in under "cartList". showView fills in
 * receiver details and item images, then perOrder sends a preview request whose response supplies
 * every price label and the available coupons. Changing the delivery time option, the payment
 * method or the coupon selection resets the shared fields delivery_time, pay_ment and couponList,
 * then requests a new preview. addOrder sends the same data as a real order, then goes to payment
 * or to the order list depending on pay_ment. showView must run before the first perOrder, because
 * the request reads the text views that showView fills.
 */
package com.vellavik.caishen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellavik.caishen.R;
import com.vellavik.caishen.adapter.GridAdapter;
import com.vellavik.caishen.api.Apis;
import com.vellavik.caishen.api.NetService;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.api.RetrofitUtils;
import com.vellavik.caishen.app.AppManager;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.commons.ChooseTime;
import com.vellavik.caishen.commons.CommonUtils;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.entity.Cart;
import com.vellavik.caishen.entity.Coupon;
import com.vellavik.caishen.entity.Orders;
import com.vellavik.caishen.entity.User;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.ui.fmt.HomeOrderActivity;
import com.vellavik.caishen.util.AppUtils;
import com.vellavik.caishen.util.BigDecimalUtil;
import com.vellavik.caishen.util.GsonUtil;
import com.vellavik.caishen.util.ListUtils;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.util.ToastUtils;
import com.vellavik.caishen.widget.MyTitleBar;
import com.vellavik.caishen.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderAddActivity extends BaseActivity {

    @BindView(R.id.mytitlebar)
    MyTitleBar mytitlebar;

    /**
     * Cart entries received from the launching intent. onCreate does not check them, yet showView,
     * perOrder and addOrder all iterate them, so the extra must be present.
     */
    private ArrayList<Cart> cartList;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.ll_choose_time)
    LinearLayout llChooseTime;

    /**
     * Main image of each cart entry, in cart order. showView appends to it and never clears it, so
     * calling showView a second time would show every image twice.
     */
    private List<String> images = new ArrayList<>();
    @BindView(R.id.gv_goods_image)
    NoScrollGridView gvGoodsImage;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.iv_goods_arrow)
    ImageView ivGoodsArrow;
    @BindView(R.id.rl_goods_info)
    RelativeLayout rlGoodsInfo;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;
    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @BindView(R.id.tv_discount_desc)
    TextView tvDiscountDesc;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_distribution_cost)
    TextView tvDistributionCost;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.bt_order_submit)
    Button btOrderSubmit;
    @BindView(R.id.rb_time_0)
    RadioButton rbTime0;
    @BindView(R.id.rb_time_1)
    RadioButton rbTime1;
    @BindView(R.id.rg_time)
    RadioGroup rgTime;
    /**
     * Either the text of tvChooseTime or the marker "0" set when rb_time_1 is checked. perOrder
     * and addOrder keep "0" and otherwise re-read the text view before sending.
     */
    private String delivery_time;
    @BindView(R.id.rb_payment_0)
    RadioButton rbPayment0;
    @BindView(R.id.rb_payment_1)
    RadioButton rbPayment1;
    @BindView(R.id.rg_payment)
    RadioGroup rgPayment;
    /**
     * 0 or 1, following the payment radio group. Value 1 drops the coupon selection, and
     * showCoupon disables the coupon row for it.
     */
    private int pay_ment;
    @BindView(R.id.iv_coupon_arrow)
    ImageView ivCouponArrow;
    @BindView(R.id.tv_coupon_value)
    TextView tvCouponValue;
    @BindView(R.id.ll_coupon)
    RelativeLayout llCoupon;
    /**
     * Result of the latest successful preview request, and null until one arrives. The coupon row
     * click and the last branch of showCoupon both read it.
     */
    private Orders orders;
    /**
     * Coupons returned by OrderChooseCouponActivity. It is null when nothing is chosen, after the
     * chooser returns no data, or while pay_ment is 1.
     */
    private List<Coupon> couponList;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_add);
        // Registers this screen so that finishAllOrderActivity can close it after a successful
        // submission.
        AppManager.INSTANCE.addOrderActivity(this);
        ButterKnife.bind(this);
        cartList = getIntent().getParcelableArrayListExtra("cartList");
        // Both default checks are made before the listeners are attached, so they do not start a
        // preview request of their own.
        rgPayment.check(R.id.rb_payment_0);
        rgTime.check(R.id.rb_time_0);
        // This reads the label before showView has set the receive date. The read does no harm,
        // because perOrder re-reads the label whenever the value is not "0".
        delivery_time = tvChooseTime.getText().toString();
        pay_ment = 0;
        rgTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_time_0:
                        delivery_time = tvChooseTime.getText().toString();
                        break;
                    case R.id.rb_time_1:
                        // "0" is sent as delivery_time for the second time option. perOrder and
                        // addOrder keep it as is instead of copying the label.
                        delivery_time = "0";
                        break;
                }
                perOrder();
            }
        });
        rgPayment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_payment_0:
                        pay_ment = 0;
                        break;
                    case R.id.rb_payment_1:
                        pay_ment = 1;
                        // Payment option 1 cannot use coupons, so the selection is cleared before
                        // the preview is requested again.
                        couponList = null;
                        break;
                }
                perOrder();
            }
        });
        // The order matters: showView fills the name, phone, address and date labels that perOrder
        // copies into the request.
        showView();
        perOrder();
    }

    private void showView() {
        User user = ac.getLoginUser();
        tvName.setText(user.getReceiver());
        tvMobile.setText(user.getMobile());
        tvAddress.setText(user.getAddress());
        // The receive date from the user record becomes the initial delivery time shown and sent.
        tvChooseTime.setText(user.getReceiverDate());

        for (Cart cart : cartList) {
            images.add(cart.getMainImg());
        }
        GridAdapter gridAdapter = new GridAdapter(this, images);
        gvGoodsImage.setAdapter(gridAdapter);
        // Counts cart entries, not units. For example, three entries with quantities 2, 1 and 5
        // show "共3类".
        tvGoodsNum.setText("共" + cartList.size() + "类");

    }

    private void perOrder() {
        // Flattens the cart into one map per attribute. A cart entry with two attributes yields
        // two maps with the same productId and their own productAttrId and quantity.
        List<Map<String, Object>> productInformation = new ArrayList<>();
        for (Cart cart : cartList) {
            for (Cart.AttributeBean attribute : cart.getAttribute()) {
                Map<String, Object> productInfo = new HashMap<>();
                productInfo.put("productId", cart.getGoodsid());
                productInfo.put("productAttrId", attribute.getAttributeId());
                productInfo.put("quantity", attribute.getGoodsNum());
                productInformation.add(productInfo);
            }
        }
        // Picks up a time chosen through ChooseTime since the last request, unless the second time
        // option has set "0".
        if (!"0".equals(delivery_time)) {
            delivery_time = tvChooseTime.getText().toString();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", ac.getUserCode() + "");
        map.put("user_full_name", tvName.getText().toString());
        map.put("phone", tvMobile.getText().toString());
        map.put("address", tvAddress.getText().toString());
        map.put("pay_ment", pay_ment + "");
        map.put("remark", tvOrderRemark.getText().toString());
        map.put("version", AppUtils.getVersionCode(this));
        map.put("delivery_time", delivery_time);
        // The preview request carries the product list as a JSON string, while addOrder puts the
        // list object itself into its map.
        map.put("productInformation", GsonUtil.GsonString(productInformation));
        // coupon_id is sent only when coupons are chosen, as the comma-joined ids from
        // getCouponTotal.
        if (!ListUtils.isEmpty(couponList)) {
            map.put("coupon_id", getCouponTotal());
        }

        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService.class).perAddOrder(map),
                new CallbackListener() {
                    @Override
                    public void onSuccess(BeanServerReturn bsr) {
                        // Replaces the previous preview. Every label below is refreshed from the
                        // server totals, not computed locally.
                        orders = bsr.getDecryptObject(Orders.class);
                        tvGoodsMoney.setText("￥" + BigDecimalUtil.removeBigDecimalZero(orders.getGoodsPrice()));
                        tvDeposit.setText("￥" + BigDecimalUtil.removeBigDecimalZero(orders.getDeposit()));
                        tvTotalMoney.setText("￥" + BigDecimalUtil.removeBigDecimalZero(orders.getTotalPrice()));
                        tvTotalPrice.setText("￥" + BigDecimalUtil.removeBigDecimalZero(orders.getTotalPrice()));
                        // The freight value is shown as received, without the zero trimming
                        // applied to the other amounts.
                        tvDistributionCost.setText("￥" + orders.getFreightPayable());
                        // A coupon reduction takes priority over a plain discount. For example, a
                        // coupon reduction of "5" with a discount of "3" shows only "优惠(代金券)" and
                        // "-￥5".
                        if (StringUtils.isNotBlank(orders.getCouponReducePrice()) && Double.parseDouble(
                                orders.getCouponReducePrice()) > 0) {
                            tvDiscountDesc.setText("优惠(代金券)");
                            tvDiscount.setText("-￥" + BigDecimalUtil.removeBigDecimalZero(orders.getCouponReducePrice()));
                        } else if (StringUtils.isNotBlank(orders.getDiscount()) && Double.parseDouble(
                                orders.getDiscount()) > 0) {
                            tvDiscountDesc.setText("优惠(" + orders.getDiscountDesc() + ")");
                            tvDiscount.setText("-￥" + BigDecimalUtil.removeBigDecimalZero(orders.getDiscount()));
                        } else {
                            tvDiscountDesc.setText("优惠");
                            tvDiscount.setText("-￥0");
                        }
                        // Runs after orders is set, because the no-selection branch of showCoupon
                        // reads orders.getCouponList().
                        showCoupon();
                    }

                    @Override
                    public void onErron(int code, String message) {

                        ToastUtils.show(OrderAddActivity.this, message);
                    }

                    @Override
                    public void onFinsh() {

                    }
                });
    }

    private void addOrder() {
        // Disables the submit button to block repeated submissions while the request runs. onFinsh
        // enables it again.
        btOrderSubmit.setEnabled(false);
        List<Map<String, Object>> productInformation = new ArrayList<>();
        for (Cart cart : cartList) {
            for (Cart.AttributeBean attribute : cart.getAttribute()) {
                Map<String, Object> productInfo = new HashMap<>();
                productInfo.put("productId", cart.getGoodsid());
                productInfo.put("productAttrId", attribute.getAttributeId());
                productInfo.put("quantity", attribute.getGoodsNum());
                productInformation.add(productInfo);
            }
        }

        if (!"0".equals(delivery_time)) {
            delivery_time = tvChooseTime.getText().toString();
        }
        // The map starts from whatever Apis.addOrder() returns, and the order fields are added on
        // top of it.
        Map<String, Object> map = Apis.addOrder();
        map.put("user_id", ac.getUserCode() + "");
        map.put("user_full_name", tvName.getText().toString());
        map.put("phone", tvMobile.getText().toString());
        map.put("address", tvAddress.getText().toString());
        map.put("pay_ment", pay_ment + "");
        map.put("remark", tvOrderRemark.getText().toString());
        map.put("delivery_time", delivery_time);
        map.put("version", AppUtils.getVersionCode(this));
        map.put("productInformation", productInformation);
        if (!ListUtils.isEmpty(couponList)) {
            map.put("coupon_id", getCouponTotal());
        }
        new NetWorks().https(this, map, new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                // Payment option 0 opens the payment screen with the returned order. Otherwise the
                // order is complete, and the user is sent to HomeOrderActivity with a success
                // toast.
                if (pay_ment == 0) {
                    UIHelp.goOrderPayActivity(OrderAddActivity.this, bsr.getDecryptObject(Orders.class));
                } else {
                    CommonUtils.INSTANCE.getStartSendPrice(ac, OrderAddActivity.this);
                    UIHelp.checkIsLogin(ac, OrderAddActivity.this, HomeOrderActivity.class);
                    ToastUtils.show(OrderAddActivity.this, "下单成功");
                }
                // Closes the order screens registered with AppManager, including this one.
                AppManager.INSTANCE.finishAllOrderActivity();
                getCart();
            }

            @Override
            public void onErron(int code, String message) {
                ToastUtils.show(OrderAddActivity.this, message);
            }

            @Override
            public void onFinsh() {
                btOrderSubmit.setEnabled(true);
            }
        });

    }

    @OnClick({R.id.ll_choose_time, R.id.bt_order_submit, R.id.rl_goods_info, R.id.tv_order_remark, R.id.ll_coupon
            , R.id.rl_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_time:
                //选择配送时间
                ChooseTime.getInstance().getTime(this, tvChooseTime);
                break;
            case R.id.bt_order_submit:
                //提交订单
                addOrder();
                break;
            case R.id.rl_goods_info:
                // Opens the product detail list for the whole cart.
                UIHelp.goOrderProductActivity(OrderAddActivity.this, null, cartList);
                break;
            case R.id.tv_order_remark:
                //订单备注
                Intent intent = new Intent(this, OrderAddRemark.class);
                // The current remark is passed under "c", and the result comes back under the same
                // key with request code 1.
                intent.putExtra("c", tvOrderRemark.getText().toString());
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_coupon:
                //我的代金券列表
                if (orders != null) {
                    Intent intent1 = new Intent(this, OrderChooseCouponActivity.class);
                    // Passes the coupons from the latest preview to the chooser, and the choice
                    // returns under request code 2.
                    intent1.putParcelableArrayListExtra("couponList",
                            (ArrayList<? extends Parcelable>) orders.getCouponList());
                    startActivityForResult(intent1, 2);
                }
                break;
            case R.id.rl_address:
                //收货人信息
                ToastUtils.show(OrderAddActivity.this, "如果需要更改收货信息，请到个人中心-门店资料");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // A result without data leaves the remark unchanged.
                if (data != null) {
                    tvOrderRemark.setText(data.getStringExtra("c"));
                }
                break;
            case 2:
                if (data != null) {
                    // Unlike the remark, a result without data clears any earlier coupon
                    // selection.
                    couponList = data.getParcelableArrayListExtra("c");
                } else {
                    couponList = null;
                }
                showCoupon();
                // A new preview is needed so the totals and discount labels reflect the new coupon
                // selection.
                perOrder();
                break;
        }
    }

    private void showCoupon() {
        // Payment option 1 always clears coupons and disables the row, whatever was selected
        // before.
        if (pay_ment == 1) {
            couponList = null;
            tvCouponValue.setText("货到付款不支持代金券使用");
            tvCouponValue.setTextColor(getResources().getColor(R.color.tc_3));
            llCoupon.setEnabled(false);
        } else if (!ListUtils.isEmpty(couponList)) {
            // Sums the face values into an int. For example, coupons of 10 and 5 show
            // "共使用2张，抵扣金额￥15元".
            int totalPrice = 0;
            for (Coupon coupon : couponList) {
                totalPrice += coupon.getFaceValue();
            }
            tvCouponValue.setText("共使用" + couponList.size() + "张，抵扣金额￥" + totalPrice + "元");
        } else {
            // Reached only after orders is set, either from a preview response or from request
            // code 2, which is started only when orders is not null.
            if (ListUtils.isEmpty(orders.getCouponList())) {
                tvCouponValue.setText("无代金券可用");
                tvCouponValue.setTextColor(getResources().getColor(R.color.tc_3));
                llCoupon.setEnabled(false);
            } else {
                // The row is enabled again here, because an earlier call for payment option 1 or
                // for no coupons may have disabled it.
                llCoupon.setEnabled(true);
                tvCouponValue.setTextColor(getResources().getColor(R.color.text_red));
                tvCouponValue.setText(orders.getCouponList().size() + "张代金券可用");
            }
        }
    }


    /**
     * Joins the selected coupon ids, each followed by a comma. For example, ids 7 and 9 give
     * "7,9,", and an empty or null selection gives an empty string.
     */
    private String getCouponTotal() {
        String couponTotal = "";
        if (!ListUtils.isEmpty(couponList)) {
            for (Coupon coupon : couponList) {
                couponTotal += (coupon.getCouponId() + ",");
            }
        }
        return couponTotal;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
