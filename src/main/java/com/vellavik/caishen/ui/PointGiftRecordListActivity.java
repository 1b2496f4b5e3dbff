/*
 * Shows the user's point exchange records as a paged list. BaseListActivity drives onRefresh with
 * an action code, and each call requests the current page. A successful refresh clears the list
 * before adding the page, while a load more appends to it. SampleViewHolder draws each row from
 * mDataList, and tapping a row opens PointGiftDetailActivity for that row's gift. The page
 * counter, the shared list and load more change only in the success callback, so after a failed
 * request the next attempt asks for the same page.
 */
package com.vellavik.caishen.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellavik.caishen.R;
import com.vellavik.caishen.api.NetService;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.api.RetrofitUtils;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.entity.PointExchangeRecord;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.util.ListUtils;
import com.vellavik.caishen.util.PicassoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stay4it.core.BaseListActivity;
import stay4it.widgets.pull.BaseViewHolder;
import stay4it.widgets.pull.layoutmanager.ILayoutManager;
import stay4it.widgets.pull.layoutmanager.MyLinearLayoutManager;

public class PointGiftRecordListActivity extends BaseListActivity<PointExchangeRecord> {

    /**
     * The next page to request. It starts at 0 and moves forward only after a successful response.
     */
    private int page = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recycler.setRefreshing();
        setTitle("兑换记录");
        adapter.setEmptyString("暂无兑换记录");
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false: parent supplies the layout params, while the
        // RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_point_gift_record_list, parent,
                        false);

        return new SampleViewHolder(v);
    }

    class SampleViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_exchange_time)
        TextView tvExchangeTime;
        @BindView(R.id.iv_gift_image)
        ImageView ivGiftImage;
        @BindView(R.id.tv_gift_name)
        TextView tvGiftName;
        @BindView(R.id.tv_gift_introduce)
        TextView tvGiftIntroduce;
        @BindView(R.id.ll_right)
        LinearLayout llRight;

        public SampleViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from this row's view through the
            // $SampleViewHolder_ViewBinding class.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(final int position) {
            PointExchangeRecord exchangeRecord = mDataList.get(position);
            tvExchangeTime.setText(exchangeRecord.getAddTime());
            tvGiftName.setText(exchangeRecord.getName());
            tvGiftIntroduce.setText(exchangeRecord.getIntroduce());
            PicassoUtils.loadImage(PointGiftRecordListActivity.this, exchangeRecord.getImage(), ivGiftImage);

        }


        @Override
        public void onItemClick(View view, int position) {
            // The gift id is passed as a string, so 42 becomes "42", for the detail screen to
            // open.
            UIHelp.goParam(PointGiftRecordListActivity.this, PointGiftDetailActivity.class, mDataList.get(position).getGiftId() + "");
        }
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
        // Created lazily so that the first call works even if the list is still null.
        if (mDataList == null)
            mDataList = new ArrayList<>();
        // action 1: pull to refresh, start again from the first page
        if (action == 1) {
            page = 0;
        }
        // Any action other than 1 keeps page as it is, so a load more asks for the page after the
        // last one loaded.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("page", page + "");
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService.class).pointExchangeRecordList(paramsMap), new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn result) {
                if (action == 1) {
                    // Clearing here, not before the request, keeps the old rows on screen until
                    // new ones arrive, and leaves them in place if the refresh fails.
                    mDataList.clear();
                }
                // Advances even when the page comes back empty. For example, after the first load
                // page is 1, and a load more request for page 1 moves it to 2.
                page++;
                List<PointExchangeRecord> pointGiftList = result.getDecryptList(PointExchangeRecord.class);
                // An empty page turns load more off and a non-empty one turns it back on, so a
                // refresh after reaching the end restores paging.
                if (ListUtils.isEmpty(pointGiftList)) {
                    recycler.enableLoadMore(false);
                } else {
                    recycler.enableLoadMore(true);
                    mDataList.addAll(pointGiftList);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErron(int errcode, String errText) {
            }

            @Override
            public void onFinsh() {
                recycler.onRefreshCompleted();
            }
        });
    }


}
