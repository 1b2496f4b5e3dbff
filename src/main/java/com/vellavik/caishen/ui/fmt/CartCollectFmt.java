/*
 * Lists the cart entries currently selected, one summary row per cart item. Each refresh replaces
 * the whole list with CartUtil.getSelectedCarts and turns off load-more. Each row totals the
 * weight and price of that item's checked attributes. Tapping a row opens the product detail
 * screen for that item's goods id.
 */
package com.vellavik.caishen.ui.fmt;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vellavik.caishen.R;
import com.vellavik.caishen.commons.CartUtil;
import com.vellavik.caishen.commons.MessageEvent;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.entity.Cart;
import com.vellavik.caishen.entity.Product;
import com.vellavik.caishen.util.BigDecimalUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import stay4it.core.BaseListActivity;
import stay4it.widgets.pull.BaseViewHolder;
import stay4it.widgets.pull.layoutmanager.ILayoutManager;
import stay4it.widgets.pull.layoutmanager.MyLinearLayoutManager;

public class CartCollectFmt extends BaseListActivity<Cart> {

    private int page = 0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Puts the list into its refreshing state as soon as the screen opens.
        recycler.setRefreshing();
        setTitle("购买汇总");
        adapter.setEmptyString("暂无商品");
    }


    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_collect_list, parent, false);
        return new SampleViewHolder(root);
    }

    class SampleViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_pro_mul_name)
        TextView tvProMulName;
        @BindView(R.id.tv_total_weight)
        TextView tvTotalWeight;
        @BindView(R.id.tv_pro_package)
        TextView tvProPackage;
        @BindView(R.id.tv_pro_total_price)
        TextView tvProTotalPrice;
        @BindView(R.id.rl_mul)
        RelativeLayout rlMul;

        Unbinder unbinder;

        public SampleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(int i) {
            Cart cart = mDataList.get(i);
            // Only attributes whose isChecked is 1 count. Each adds goodsNum times weight to total
            // and goodsNum times price to price, using BigDecimalUtil. For example, checked
            // attributes of 2×1.5 and 3×0.5 give a total of 4.5; with prices 10 and 4, the price
            // is 32.
            double total = 0;
            double price = 0;
            for (Cart.AttributeBean cc : cart.getAttribute()) {
                if (cc.getIsChecked() == 1) {
                    total = BigDecimalUtil.add(total, BigDecimalUtil.mul(cc.getGoodsNum(), cc.getWeight()));
                    price = BigDecimalUtil.add(price, BigDecimalUtil.mul(cc.getGoodsNum(), cc.getPrice().doubleValue()));
                }
            }
            tvProMulName.setText(cart.getName());
            tvTotalWeight.setText(BigDecimalUtil.removeBigDecimalZero(total + ""));
            tvProTotalPrice.setText("￥" + BigDecimalUtil.removeBigDecimalZero(price + ""));

            // The unit comes from the first attribute only, so getAttribute must be non-empty or
            // get(0) throws.
            tvProPackage.setText(cart.getAttribute().get(0).getUnit()+"");
        }

        @Override
        public void onItemClick(View view, int position) {
            Product product = new Product();
            // Only the goods id is set, so the detail screen gets a Product that holds just that
            // id.
            product.setId(mDataList.get(position).getGoodsid());
            UIHelp.goProductDetialsActivity(CartCollectFmt.this, product);
        }


        /**
         * Posts event code 2 so cart bars that are listening redraw, then redraws this row.
         */
        private void notifyItem(int position) {
            EventBus.getDefault().post(new MessageEvent(2));
            adapter.notifyItemChanged(position);
        }

    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return super.getItemDecoration();
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        return new MyLinearLayoutManager(getApplicationContext());
    }

    /**
     * Rebuilds the list from the selected carts each time; page goes back to 0 only for action 1.
     */
    public void onRefresh(int action) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // 1: pull to refresh
        if (action == 1) {
            page = 0;
        }

        ArrayList<Cart> list = CartUtil.getSelectedCarts(ac);
        // Clearing before adding keeps repeated refreshes from duplicating rows.
        mDataList.clear();
        mDataList.addAll(list);
        // Load-more is off because one call returns every selected cart.
        recycler.enableLoadMore(false);
        adapter.notifyDataSetChanged();
        // Ends the refreshing state after the adapter has been notified.
        recycler.onRefreshCompleted();
    }
}
