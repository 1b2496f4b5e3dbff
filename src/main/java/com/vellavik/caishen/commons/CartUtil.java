/*
 * Helpers for a cart made of Cart entries, each holding AttributeBean variants whose isChecked
 * value of 1 marks them selected. They test whether everything is selected and copy out only the
 * selected variants. They also sum price and deposit over selected variants and rebuild carts from
 * order lines. showCartBottom asks the server for the user's cart totals, styles the bottom
 * checkout bar from them, and broadcasts the item count on EventBus.
 */
package com.vellavik.caishen.commons;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.api.Apis;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.app.AppContext;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.entity.Cart;
import com.vellavik.caishen.entity.Orders;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.util.BigDecimalUtil;
import com.vellavik.caishen.util.GsonUtil;
import com.vellavik.caishen.util.ListUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CartUtil {
    /**
     * True when every attribute has isChecked == 1; also true for a cart with no attributes.
     */
    public static boolean isAllSelected(Cart cart) {
        for (Cart.AttributeBean attributeBean : cart.getAttribute()) {
            if (attributeBean.getIsChecked() != 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same test across all carts; an empty list returns true.
     */
    public static boolean isAllSelected(List<Cart> cart) {
        for (Cart cart1 : cart) {
            for (Cart.AttributeBean attributeBean : cart1.getAttribute()) {
                if (attributeBean.getIsChecked() != 1) {
                    return false;
                }
            }
        }
        return true;
    }

    @Nullable
    public static ArrayList<Cart> getSelectedCarts(AppContext appContext) {
        // Round-trips through JSON so the removals below work on a copy and leave AppContext's
        // cart list untouched.
        List<Cart> list = GsonUtil.fromJsonArray(GsonUtil.GsonString(appContext.getCartList()), Cart.class);
        for (Cart cart : list) {
            for (Iterator<Cart.AttributeBean> attributeBeanIterator = cart.getAttribute().iterator(); attributeBeanIterator.hasNext(); ) {
                Cart.AttributeBean attributeBean = attributeBeanIterator.next();
                if (attributeBean.getIsChecked() != 1) {
                    attributeBeanIterator.remove();
                }
            }
        }
        // Second pass drops carts left with no selected attribute. Example: a cart with A checked
        // and B unchecked keeps only A, and a cart with nothing checked is removed.
        for (Iterator<Cart> cartIterator = list.iterator(); cartIterator.hasNext(); ) {
            Cart cart = cartIterator.next();
            if (ListUtils.isEmpty(cart.getAttribute())) {
                cartIterator.remove();
            }
        }
        return (ArrayList<Cart>) list;
    }

    /**
     * Adds goodsNum × price for each checked attribute through BigDecimalUtil. Example: 2 × 3.5
     * plus 1 × 4 gives 11.0. A null or empty list gives 0.0.
     */
    public static double getCartTotalPrice(List<Cart> cartList) {
        double totalPrice = 0.0;
        if (ListUtils.isEmpty(cartList)) {
            return 0.0;
        }
        for (Cart cart : cartList) {
            for (Cart.AttributeBean attributeBean : cart.getAttribute()) {
                if (attributeBean.getIsChecked() == 1) {
                    totalPrice = BigDecimalUtil.add(totalPrice, BigDecimalUtil.mul(attributeBean.getGoodsNum(), attributeBean.getPrice().doubleValue()));
                }

            }
        }
        return totalPrice;
    }


    /**
     * Same loop as getCartTotalPrice, but a null deposit counts as 0. Example: 3 items with a
     * deposit of 2 add 6.
     */
    public static double getCartTotalDeposit(List<Cart> cartList) {
        if (ListUtils.isEmpty(cartList)) {
            return 0.0;
        }
        double totalPrice = 0.0;
        for (Cart cart : cartList) {
            for (Cart.AttributeBean attributeBean : cart.getAttribute()) {
                if (attributeBean.getIsChecked() == 1) {
                    double deposit = 0.0;
                    if (attributeBean.getDeposit() != null) {
                        deposit = attributeBean.getDeposit().doubleValue();
                    }
                    totalPrice = BigDecimalUtil.add(totalPrice, BigDecimalUtil.mul(attributeBean.getGoodsNum(), deposit));
                }

            }
        }
        return totalPrice;
    }


    /**
     * Groups order lines by product id. The first line for a product creates a Cart, and later
     * lines with the same id append another AttributeBean to it. Every variant is marked checked.
     * Example: lines (p1, 2), (p2, 1), (p1, 5) give two carts, with p1 holding two variants.
     * Quantity goes through Integer.parseInt, so a non-integer string throws
     * NumberFormatException.
     */
    public static ArrayList<Cart> cartList(List<Orders.OrderListBean> list) {
        ArrayList<Cart> carts = new ArrayList<>();
        int index;
        for (Orders.OrderListBean orderListBean : list) {
            index = isHave(carts, orderListBean.getProduct_id());
            if (index == -1) {
                Cart cart = new Cart();
                cart.setGoodsid(orderListBean.getProduct_id());
                cart.setMainImg(orderListBean.getMain_img());
                cart.setName(orderListBean.getProduct_name());
                cart.setAttribute(new ArrayList<Cart.AttributeBean>());
                Cart.AttributeBean attributeBean = new Cart.AttributeBean();
                attributeBean.setGoodsNum(Integer.parseInt(orderListBean.getQuantity()));
                attributeBean.setPack(orderListBean.getPack());
                attributeBean.setPackDesc(orderListBean.getPack_desc());
                attributeBean.setPrice(orderListBean.getSale_price());
                attributeBean.setUnit(orderListBean.getUnit());
                attributeBean.setWeight(orderListBean.getWeight());
                attributeBean.setAttributeName(orderListBean.getProduct_attribute_name());
                attributeBean.setIsChecked(1);
                cart.getAttribute().add(attributeBean);
                carts.add(cart);
            } else {

                // Built from the same fields as the new-cart branch; only its destination differs.
                Cart.AttributeBean attributeBean = new Cart.AttributeBean();
                attributeBean.setGoodsNum(Integer.parseInt(orderListBean.getQuantity()));
                attributeBean.setPack(orderListBean.getPack());
                attributeBean.setPackDesc(orderListBean.getPack_desc());
                attributeBean.setPrice(orderListBean.getSale_price());
                attributeBean.setUnit(orderListBean.getUnit());
                attributeBean.setWeight(orderListBean.getWeight());
                attributeBean.setAttributeName(orderListBean.getProduct_attribute_name());
                attributeBean.setIsChecked(1);
                carts.get(index).getAttribute().add(attributeBean);
            }
        }
        return carts;
    }


    /**
     * Linear search that returns the index of the first cart whose goodsid equals product_id, or
     * -1 if none matches.
     */
    private static int isHave(List<Cart> carts, String product_id) {
        for (int i = 0; i < carts.size(); i++) {
            Cart cart = carts.get(i);
            if (cart.getGoodsid().equals(product_id)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Runs asynchronously. The views are updated in the callback, so they must still be valid when
     * the response arrives.
     */
    public static void showCartBottom(AppContext appContext, final Context context, final TextView btnGoOrder, final TextView totalTextView, final TextView numTextView) {
        Map params = Apis.searchNumberTotal();
        // A user who is not logged in is sent as "-1" (see getUserCode).
        params.put("userid", "" + appContext.getUserCode());
        NetWorks netWorks = new NetWorks();
        netWorks.searchNumberTotal(params, new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                Map map = bsr.getDecryptObject(Map.class);
                // Both keys must be present as Double values for these casts to unbox.
                double sumPrice = (Double) map.get("totalprice");
                double num = (Double) map.get("totalnumber");
                // Chooses one of three states against the minimum order amount from CommonUtils. A
                // zero total shows the empty-cart style and the minimum. A total below the minimum
                // shows an orange button with the shortfall, so a minimum of 20 and a total of
                // 12.5 show 差7.5元. Any other total shows a green checkout button.
                if (sumPrice == 0) {
                    btnGoOrder.setBackgroundColor(context.getResources().getColor(R.color.bg));
                    btnGoOrder.setTextColor(context.getResources().getColor(R.color.tc_1));
                    totalTextView.setText("购物车空的");
                    btnGoOrder.setText(CommonUtils.INSTANCE.getStartSendPrice(context) + "元起送");
                } else if (sumPrice < CommonUtils.INSTANCE.getStartSendPrice(context)) {
                    btnGoOrder.setBackgroundColor(context.getResources().getColor(R.color.orange_bg));
                    btnGoOrder.setTextColor(context.getResources().getColor(R.color.white));
                    totalTextView.setText("合计￥" + BigDecimalUtil.removeBigDecimalZero(BigDecimal.valueOf(sumPrice)));
                    double cha = BigDecimalUtil.sub(CommonUtils.INSTANCE.getStartSendPrice(context), sumPrice);
                    btnGoOrder.setText("差" + BigDecimalUtil.removeBigDecimalZero(BigDecimal.valueOf(cha)) + "元");
                } else if (sumPrice >= CommonUtils.INSTANCE.getStartSendPrice(context)) {
                    btnGoOrder.setBackgroundColor(context.getResources().getColor(R.color.tc_green));
                    btnGoOrder.setTextColor(context.getResources().getColor(R.color.white));
                    totalTextView.setText("合计￥" + BigDecimalUtil.removeBigDecimalZero(BigDecimal.valueOf(sumPrice)));
                    btnGoOrder.setText("去结算");
                }
                // A count of 0 or less hides the badge. Above 99 it shows "99+", so 120 becomes
                // 99+, and otherwise the count is formatted through removeBigDecimalZero.
                if (num <= 0) {
                    numTextView.setVisibility(View.INVISIBLE);
                } else {
                    numTextView.setVisibility(View.VISIBLE);
                    if (num > 99) {
                        numTextView.setText("99+");
                    } else {
                        numTextView.setText(BigDecimalUtil.removeBigDecimalZero(BigDecimal.valueOf(num)));
                    }
                }
                // Code 4 carries the item count to EventBus subscribers on success only.
                EventBus.getDefault().post(new MessageEvent(4, Double.valueOf(num)));
            }

            @Override
            public void onErron(int erro, String errInfo) {
                // On error the bar falls back to the empty-cart state and the badge is hidden. No
                // event is posted.
                btnGoOrder.setBackgroundColor(context.getResources().getColor(R.color.bg));
                btnGoOrder.setTextColor(context.getResources().getColor(R.color.tc_1));
                totalTextView.setText("购物车空的");
                btnGoOrder.setText(CommonUtils.INSTANCE.getStartSendPrice(context) + "元起送");
                numTextView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFinsh() {

            }
        });
    }


}
