/*
 * Shows the user's manually entered orders as a pull-to-refresh list loaded one page at a time
 * from the server. onRefresh requests the current page and appends the decrypted ManualOrders to
 * the shared mDataList, or replaces its contents on a full refresh. It then enables or disables
 * load-more and notifies the adapter. Each SampleViewHolder renders one entry of that same list
 * and opens the detail screen on tap. The page counter is state carried between successive refresh
 * and load-more calls.
 */
package com.vellavik.caishen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellavik.caishen.R;
import com.vellavik.caishen.adapter.GridAdapter;
import com.vellavik.caishen.api.NetService;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.api.RetrofitUtils;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.commons.CommonUtils;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.entity.ManualOrders;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.ui.ordersMa.OrdersManualDetailsActivity;
import com.vellavik.caishen.util.ListUtils;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.widget.ActionSheet;
import com.vellavik.caishen.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stay4it.core.BaseListActivity;
import stay4it.widgets.pull.BaseViewHolder;
import stay4it.widgets.pull.layoutmanager.ILayoutManager;
import stay4it.widgets.pull.layoutmanager.MyLinearLayoutManager;

public  class OrderManualListActivity extends BaseListActivity<ManualOrders>
    implements ActionSheet.MenuItemClickListener {
    /**
     * Index of the next page to request: reset to 0 by a full refresh and advanced by one after
     * each successful response.
     */
    private int page = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recycler.setRefreshing();
        setTitle("历史订单");

    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; only the
        // parent's layout params are applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manual_orders_list, parent, false);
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

    /**
     * Reads the outer activity's mDataList by position, so it always shows the list's current
     * contents.
     */
    class SampleViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.gv_goods_image)
        NoScrollGridView gvGoodsImage;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;

        public SampleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(int position) {
            ManualOrders mo = mDataList.get(position);
            // The title shows only the first entry that CommonUtils.getList yields from the order
            // text. With three entries it reads "1、<first>   等 3 件商品"; with one entry it reads
            // "1、<first>". Blank text hides the title.
            if (!StringUtils.isBlank(mo.getText()) ){
                tvTitle.setVisibility(View.VISIBLE);
                List<String> arrStr=CommonUtils.INSTANCE.getList(mo.getText());
                if (arrStr.size()>1) {
                    tvTitle.setText("1、" + CommonUtils.INSTANCE.getList(mo.getText()).get(0) + "   等 " + arrStr.size() + " 件商品");
                }else{
                    tvTitle.setText("1、" + CommonUtils.INSTANCE.getList(mo.getText()).get(0) );
                }
            }else {
                tvTitle.setVisibility( View.GONE);
            }

            ArrayList<String> imageList = CommonUtils.INSTANCE.getList(mo.getImages());
            // A new GridAdapter is built on every bind from this order's image list. An empty list
            // sets the grid to GONE, so a recycled row does not keep showing a previous order's
            // images.
            if (!ListUtils.isEmpty(imageList)) {
                gvGoodsImage.setVisibility(View.VISIBLE);
                GridAdapter gridAdapter = new GridAdapter(OrderManualListActivity.this, imageList);
                gvGoodsImage.setAdapter(gridAdapter);
            }else {
                gvGoodsImage.setVisibility(View.GONE);
            }
            tvOrderTime.setText(mo.getAddTime());
        }

        @Override
        public void onItemClick(View view, int position) {
            Intent it = new Intent(OrderManualListActivity.this, OrdersManualDetailsActivity.class);
            it.putExtra("manualOrders", (Parcelable) mDataList.get(position) );
            startActivity(it);
        }
    }

    @Override
    public void onItemClick(int itemPosition) {
        if (itemPosition == 0) {
           UIHelp.go(OrderManualListActivity.this,OrderManualAddActivity.class);
        }
    }

    @Override
    public void onRefresh(int action) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (action == 1) {
            page = 0;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService.class).getUserManualOrders(map), new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn beanServerReturn) {
                if (action == 1) {
                    // Old rows are cleared only once the new page has arrived, so a failed refresh
                    // leaves the previous rows on screen.
                    mDataList.clear();
                }
                // Advances on every success, including an empty page.
                page += 1;

                List<ManualOrders> list = beanServerReturn.getDecryptList(ManualOrders.class);

                // An empty or absent page is taken as the end of the data and stops load-more; a
                // non-empty page re-enables it.
                if (ListUtils.isEmpty(list)) {
                    recycler.enableLoadMore(false);
                } else {
                    recycler.enableLoadMore(true);
                    mDataList.addAll(list);
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onErron(int code, String msg) {

            }

            @Override
            public void onFinsh() {
                recycler.onRefreshCompleted();
            }
        });
    }


}
