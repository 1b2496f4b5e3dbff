/*
 * Shows a paged list of point records fetched from the server, using the pull-to-refresh list
 * support of BaseListActivity. The activity starts a refresh as soon as it is created. Each
 * onRefresh call sends the current page number, and the success callback either replaces or
 * extends the decrypted records, then advances the page counter. SampleViewHolder renders one
 * record per row from the shared mDataList that onRefresh fills.
 */
package com.vellavik.caishen.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellavik.caishen.R;
import com.vellavik.caishen.api.NetService;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.api.RetrofitUtils;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.entity.PointRecord;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.util.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stay4it.core.BaseListActivity;
import stay4it.widgets.pull.BaseViewHolder;
import stay4it.widgets.pull.layoutmanager.ILayoutManager;
import stay4it.widgets.pull.layoutmanager.MyLinearLayoutManager;

public class PointRecordListActivity extends BaseListActivity<PointRecord> {
    /**
     * Zero-based page index sent with the next request; it is reset to 0 on action 1 and
     * incremented after each successful response.
     */
    private int page = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the first load through the refresh path, so the list fills without any user
        // action.
        recycler.setRefreshing();
        setTitle("积分明细");
        adapter.setEmptyString("暂无积分记录");
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new SampleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_point_record_list, parent, false));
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
    public void onRefresh(final int action) {

        // Created lazily because the success callback adds to this list and the view holder reads
        // from it.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        // Action 1 acts as a full reload: it restarts at page 0, and the callback clears the old
        // rows before adding new ones. Any other action requests the next page.
        if (action == 1) {
            page = 0;
        }

        Map<String, String> map = new HashMap<>();
        map.put("page", page+"");

        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService.class).getPointRecord(map), new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {

                if (action == 1) {
                    mDataList.clear();
                }
                // Advanced even when the page comes back empty, so after pages 0 and 1 have loaded
                // the next request asks for page 2.
                page++;
                List<PointRecord> datas = bsr.getDecryptList(PointRecord.class);
                // An empty page switches load-more off because there is nothing further to fetch.
                // A non-empty page keeps it on and appends the records.
                if (ListUtils.isEmpty(datas)) {
                    recycler.enableLoadMore(false);
                } else {
                    recycler.enableLoadMore(true);
                    mDataList.addAll(datas);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErron(int e, String msg) {

            }

            @Override
            public void onFinsh() {
                // Stops the list's refresh indicator once the request reports that it has
                // finished.
                recycler.onRefreshCompleted();

            }
        });

    }

    class SampleViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_tx_point)
        TextView tvTxPoint;
        @BindView(R.id.tv_add_time)
        TextView tvAddTime;
        @BindView(R.id.ll_right)
        LinearLayout llRight;
        @BindView(R.id.tv_aux_info)
        TextView tvAuxInfo;

        public SampleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onItemClick(View view, int postion) {

        }

        @Override
        public void onBindViewHolder(int position) {
            final PointRecord item = mDataList.get(position);
            tvAddTime.setText(item.getAddTime());
            // A tx type of 0 is shown with a plus sign and any other value with a minus sign. For
            // example, a record with type 1 and 50 points reads -50.
            if (item.getTxType() == 0) {
                tvTxPoint.setText("+" + item.getTxPoint());
            } else {
                tvTxPoint.setText("-" + item.getTxPoint());
            }
            tvAuxInfo.setText(item.getAuxInfo());
        }
    }
}
