/*
 * Shows one category of the user's coupons as a paged list loaded from the server. onViewCreated
 * reads the category from the fragment arguments and starts a refresh. onRefresh sends the page
 * and type parameters through NetWorks. Its callback clears or appends to mDataList, sets whether
 * more can load and advances page. SampleViewHolder then writes each Coupon in mDataList into one
 * row.
 */
package com.vellavik.caishen.ui.fmt;

import android.os.Bundle;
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
import com.vellavik.caishen.commons.CommonUtils;
import com.vellavik.caishen.entity.Coupon;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.util.LogUtil;
import com.vellavik.caishen.util.MapUtils;
import com.vellavik.caishen.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stay4it.core.BaseListFragment;
import stay4it.widgets.pull.BaseViewHolder;
import stay4it.widgets.pull.layoutmanager.ILayoutManager;
import stay4it.widgets.pull.layoutmanager.MyLinearLayoutManager;

public class CouponListFragment extends BaseListFragment<Coupon> {

    /**
     * Index of the next page to request. It is 0 after a pull-to-refresh and grows by one after
     * each successful response, so a refresh followed by one load-more asks for pages 0 and 1.
     */
    private int page = 0;
    /**
     * Coupon category sent as the type parameter. CouponMyActivity passes 1 to 3 by tab position;
     * without arguments it stays 0.
     */
    private int type = 0;

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. parent is still
        // passed so the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_list, parent, false);
        SampleViewHolder viewHolder = new SampleViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments()!=null)
            type = getArguments().getInt("type");
        adapter.setEmptyString("暂无优惠券");
        recycler.setRefreshing();
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        return new MyLinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return super.getItemDecoration();
    }

    @Override
    public void onRefresh(final int action) {
        if (mDataList == null) mDataList = new ArrayList<>();
        // action 1 is pull-to-refresh: start again from the first page
        if (action == 1) page = 0;
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", page + "");
        MapUtils.putMapNotEmptyKeyAndValue(params, "type", type + "");
        NetWorks
                .http(RetrofitUtils.getRetrofit().create(NetService.class).getUserCoupon(params), new CallbackListener() {
                    @Override
                    public void onSuccess(BeanServerReturn response) {
                        // Old rows are cleared only when the response arrives, so they stay on
                        // screen while a refresh is pending. For load-more the new page is
                        // appended instead.
                        if (action == 1)
                            mDataList.clear();

                        List<Coupon> cList = response.getDecryptList(Coupon.class);
                        if (!cList.isEmpty()) mDataList.addAll(cList);
                        recycler.enableLoadMore(CommonUtils.INSTANCE.isLatsPage(cList));
                        adapter.notifyDataSetChanged();
                        // page advances only after a success, so a failed request leaves it
                        // unchanged and the same page is asked for next time.
                        page++;
                    }

                    @Override
                    public void onErron(int code, String msg) {
                        LogUtil.e(msg);
                    }

                    @Override
                    public void onFinsh() {
                        recycler.onRefreshCompleted();
                    }
                });
    }

    /* ========================================      HOLDER       ========================================  */
    class SampleViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_coupon_credit_value)
        TextView tvCouponCreditValue;
        @BindView(R.id.tv_enough_money_desc)
        TextView tvEnoughMoneyDesc;
        @BindView(R.id.tv_coupon_desc)
        TextView tvCouponDesc;
        @BindView(R.id.tv_coupon_time)
        TextView tvCouponTime;
        @BindView(R.id.tv_mess_content)
        LinearLayout tvMessContent;

        public SampleViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @Override
        public void onBindViewHolder(final int position) {
            // position indexes mDataList directly. For example, face value 10, enough money 100
            // and times A and B give the texts 10, 满100元可用 and A——B.
            Coupon item = mDataList.get(position);
            tvCouponCreditValue.setText(item.getFaceValue() + "");
            tvEnoughMoneyDesc.setText("满" + item.getEnoughMoney() + "元可用");
            tvCouponTime.setText(item.getBeginTime() + "" + "——" + "" + item.getEndTime());
            // A blank description shows empty, not the text a recycled row showed before.
            tvCouponDesc.setText(StringUtils.isNotBlank(item.getDescription()) ? item.getDescription() : "");
        }

        @Override
        public void onItemClick(View view, int postion) {
        }
    }
}
