/*
 * Shows a pull-to-refresh list of Cart entries that arrive as a parcelable list in the launching
 * intent under "cartList". onCreate reads that list and triggers a refresh. onRefresh copies the
 * list into the base class's mDataList once and redraws. Each row's SampleViewHolder sums the
 * weight and price of the cart's checked attributes and shows them with the name, unit, image and
 * a nested attribute list. Nothing is fetched over the network, and load-more is switched off.
 */
package com.vellavik.caishen.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellavik.caishen.R;
import com.vellavik.caishen.adapter.OrderCartAttributeAdapter;
import com.vellavik.caishen.entity.Cart;
import com.vellavik.caishen.util.BigDecimalUtil;
import com.vellavik.caishen.util.PicassoUtils;
import com.vellavik.caishen.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import stay4it.core.BaseListActivity;
import stay4it.widgets.pull.BaseViewHolder;
import stay4it.widgets.pull.layoutmanager.ILayoutManager;
import stay4it.widgets.pull.layoutmanager.MyLinearLayoutManager;

public class MyCouponActivity extends BaseListActivity<Cart> {

    /**
     * Holds the intent's list as received. onRefresh works on a copy of it, not on this list.
     */
    private List<Cart> cartList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null if the extra is missing; onRefresh then falls back to an empty list.
        cartList = getIntent().getParcelableArrayListExtra("cartList");
        // Starting the refresh here is what calls onRefresh, which fills the list on first
        // display.
        recycler.setRefreshing();
        setTitle("我的代金券");
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {

        View itemView ;
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_list, parent, false);
        return new SampleViewHolder(itemView);
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        return new MyLinearLayoutManager(getApplicationContext());
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return super.getItemDecoration();
    }

    @Override
    public void onRefresh(int action) {
        // mDataList is filled only while it is still null, so later refreshes keep the same rows.
        // With no extra, the screen shows an empty list.
        if (mDataList == null) mDataList = cartList == null ? new ArrayList<Cart>() : new ArrayList<>(cartList);
        recycler.enableLoadMore(false);
        adapter.notifyDataSetChanged();


        // Ends the refresh spinner right away, because the data is already in memory.
        recycler.onRefreshCompleted();
    }


    class SampleViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_pro_mul_image)
        ImageView ivProMulImage;
        @BindView(R.id.tv_pro_mul_name)
        TextView tvProMulName;
        @BindView(R.id.tv_pro_mul_total_weight)
        TextView tvTotalWeight;
        @BindView(R.id.tv_pro_package)
        TextView tvProPackage;
        @BindView(R.id.tv_pro_total_price)
        TextView tvProTotalPrice;
        @BindView(R.id.iv_line)
        ImageView ivLine;
        @BindView(R.id._pro_att)
        NoScrollListView ProAtt;
        @BindView(R.id.rl_mul)
        RelativeLayout rlMul;


        public SampleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(int potions) {
            // potions is the adapter position, and it indexes mDataList directly.
            Cart cart = mDataList.get(potions);
            List<Cart.AttributeBean> apList = cart.getAttribute();

            // Only attributes with isChecked == 1 count. For example, checked entries of 2 × 1.5
            // and 1 × 0.5 give a total weight of 3.5, and an unchecked entry adds nothing.
            double total_weight = 0;
            double total_price = 0;
            for (Cart.AttributeBean ap : apList) {
                if (ap.getIsChecked() == 1) {
                    total_weight = total_weight + ap.getGoodsNum() * ap.getWeight();
                    total_price = total_price + BigDecimalUtil.mul(ap.getGoodsNum(), ap.getPrice().doubleValue());
                }
            }

            tvProMulName.setText(cart.getName());
            // "" + total_weight gives Java's double text, such as "3.5", before BigDecimalUtil
            // reformats it.
            tvTotalWeight.setText(BigDecimalUtil.removeBigDecimalZero("" + total_weight));
            tvProTotalPrice.setText("￥" + BigDecimalUtil.removeBigDecimalZero("" + total_price));
            // The unit comes from the first attribute, so this row expects the cart to have at
            // least one attribute.
            tvProPackage.setText("" + cart.getAttribute().get(0).getUnit());
            // A new adapter is built on every bind, so the nested list always reflects the cart at
            // this position.
            OrderCartAttributeAdapter orderCartAttributeAdapter = new OrderCartAttributeAdapter(ac, MyCouponActivity.this, cart, apList, null, null);
            ProAtt.setAdapter(orderCartAttributeAdapter);
            PicassoUtils.loadListImage(MyCouponActivity.this, cart.getMainImg(), ivProMulImage);
        }


        @Override
        public void onItemClick(View v, int potion) {

        }
    }
}
