package com.vellavik.caishen.ui.fmt;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.base.BaseFragment;
import com.vellavik.caishen.commons.CartUtil;
import com.vellavik.caishen.commons.CommonUtils;
import com.vellavik.caishen.commons.MessageEvent;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.entity.Cart;
import com.vellavik.caishen.ui.HomePageActivity;
import com.vellavik.caishen.util.BigDecimalUtil;
import com.vellavik.caishen.util.ListUtils;
import com.vellavik.caishen.util.ToastUtils;
import com.vellavik.caishen.widget.MyTitleBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The cart (HomePageActivity index 3, and the whole of CartActivity): HomeCartFmt's list with the
 * cart bar under it (select all, the checked total against the start-send price, checkout), the
 * purchase summary and a shared picture of the cart. The bar follows ac.getCartList(), which
 * HomeCartFmt keeps and announces with MessageEvent(2).
 */
public class CartFragment extends BaseFragment {

    private MyTitleBar titleBar;
    private CheckBox cbAll;
    private TextView tvTotal;
    private TextView tvGoOrder;
    private HomeCartFmt homeCartFmt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmt_cart, container, false);
        titleBar = (MyTitleBar) view.findViewById(R.id.titleBar);
        cbAll = (CheckBox) view.findViewById(R.id.cb_all);
        tvTotal = (TextView) view.findViewById(R.id.tv_total);
        tvGoOrder = (TextView) view.findViewById(R.id.tv_go_order);

        titleBar.setTitle("购物车");
        // As a tab there is nowhere to go back to; in CartActivity the back arrow stays.
        if (getActivity() instanceof HomePageActivity) {
            titleBar.setLeftButton("");
        }
        titleBar.setRightButtonText("分享");
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ListUtils.isEmpty(ac.getCartList())) {
                    ToastUtils.show(getActivity(), "购物车空的");
                    return;
                }
                homeCartFmt.shotRecyclerView();
            }
        });
        // The click has already toggled the box: its new state is what the whole cart gets.
        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeCartFmt.checkAll(cbAll.isChecked() ? 1 : 0, null);
            }
        });
        view.findViewById(R.id.tv_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CartCollectFmt.class));
            }
        });
        tvGoOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goOrder();
            }
        });

        homeCartFmt = new HomeCartFmt();
        getChildFragmentManager().beginTransaction().replace(R.id.cart_content, homeCartFmt).commit();
        CommonUtils.INSTANCE.getStartSendPrice(ac, getActivity());
        showCartBar();
        return view;
    }

    /**
     * Same three states as CartUtil.showCartBottom, from the local cart: nothing checked ("80元起送"),
     * under the start-send price ("差12元") and enough ("去结算").
     */
    private void showCartBar() {
        List<Cart> cartList = ac.getCartList();
        double totalPrice = CartUtil.getCartTotalPrice(cartList);
        int startSendPrice = CommonUtils.INSTANCE.getStartSendPrice(getActivity());
        cbAll.setChecked(!ListUtils.isEmpty(cartList) && CartUtil.isAllSelected(cartList));
        tvTotal.setText("合计￥" + BigDecimalUtil.removeBigDecimalZero(BigDecimal.valueOf(totalPrice)));
        if (totalPrice == 0) {
            tvGoOrder.setBackgroundColor(getResources().getColor(R.color.bg));
            tvGoOrder.setTextColor(getResources().getColor(R.color.tc_1));
            tvGoOrder.setText(startSendPrice + "元起送");
        } else if (totalPrice < startSendPrice) {
            tvGoOrder.setBackgroundColor(getResources().getColor(R.color.orange_bg));
            tvGoOrder.setTextColor(getResources().getColor(R.color.white));
            double cha = BigDecimalUtil.sub(startSendPrice, totalPrice);
            tvGoOrder.setText("差" + BigDecimalUtil.removeBigDecimalZero(BigDecimal.valueOf(cha)) + "元");
        } else {
            tvGoOrder.setBackgroundColor(getResources().getColor(R.color.tc_green));
            tvGoOrder.setTextColor(getResources().getColor(R.color.white));
            tvGoOrder.setText("去结算");
        }
    }

    /**
     * Checks out the checked attributes only, once they reach the start-send price.
     */
    private void goOrder() {
        ArrayList<Cart> selectedCarts = CartUtil.getSelectedCarts(ac);
        if (ListUtils.isEmpty(selectedCarts)) {
            ToastUtils.show(getActivity(), "请选择要结算的商品");
            return;
        }
        int startSendPrice = CommonUtils.INSTANCE.getStartSendPrice(getActivity());
        if (CartUtil.getCartTotalPrice(selectedCarts) < startSendPrice) {
            ToastUtils.show(getActivity(), "满" + startSendPrice + "元起送");
            return;
        }
        UIHelp.goOrderAddActivity(getActivity(), selectedCarts);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // 购物车变化时刷新结算栏
        if (event.code == 2) {
            showCartBar();
        }
    }

    /**
     * HomePageActivity switches tabs by show/hide, which HomeCartFmt's onResume does not see: the
     * cart is fetched again each time the tab is shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && homeCartFmt != null && homeCartFmt.getView() != null) {
            homeCartFmt.onRefresh(1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showCartBar();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
