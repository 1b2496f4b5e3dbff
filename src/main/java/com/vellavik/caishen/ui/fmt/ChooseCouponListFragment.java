/*
 * Lists the coupons passed in the argument "couponList" and keeps track of which ones the user
 * picks. onViewCreated starts a refresh, and onRefresh fills the list from that argument without
 * any request. onRefresh also drops any pick that is no longer in the list and turns off loading
 * more. A tap on a row adds or removes that coupon, redraws the row and posts MessageEvent(7).
 * Whether a coupon is picked is decided by List.contains, which uses Coupon's equals.
 */
package com.vellavik.caishen.ui.fmt;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.commons.MessageEvent;
import com.vellavik.caishen.entity.Coupon;
import com.vellavik.caishen.util.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import stay4it.core.BaseListFragment;
import stay4it.widgets.pull.BaseViewHolder;
import stay4it.widgets.pull.layoutmanager.ILayoutManager;
import stay4it.widgets.pull.layoutmanager.MyLinearLayoutManager;

/**
 * The coupons an order may use (argument "couponList"), each row checked or unchecked by a tap.
 * Every change posts MessageEvent(7); the host reads getSelectedCouponList().
 */
public class ChooseCouponListFragment extends BaseListFragment<Coupon> {

    /**
     * Picks in the order tapped; a coupon is here at most once, because a tap removes it if it is
     * already present.
     */
    private ArrayList<Coupon> selectedCouponList = new ArrayList<>();

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_coupon_list, parent, false);
        return new SampleViewHolder(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter.setEmptyString("暂无可用优惠券");
        // Starts the list's refresh, which is where the coupons are loaded.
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

    /**
     * The list is the one the order passed in; no request is made.
     */
    @Override
    public void onRefresh(int action) {
        // mDataList may still be null before the first refresh.
        if (mDataList == null) mDataList = new ArrayList<>();
        mDataList.clear();
        if (getArguments() != null && getArguments().getSerializable("couponList") != null) {
            mDataList.addAll((ArrayList<Coupon>) getArguments().getSerializable("couponList"));
        }
        // Keeps only picks that are still in the list, by equals; an empty or missing argument
        // clears every pick.
        selectedCouponList.retainAll(mDataList);
        // The whole list comes from the argument at once, so there are no further pages to load.
        recycler.enableLoadMore(false);
        adapter.notifyDataSetChanged();
        recycler.onRefreshCompleted();
    }

    /**
     * Returns the live list rather than a copy, so the caller sees later taps and its own changes
     * affect this fragment.
     */
    public ArrayList<Coupon> getSelectedCouponList() {
        return selectedCouponList;
    }

    /* ========================================      HOLDER       ========================================  */
    class SampleViewHolder extends BaseViewHolder {
        TextView tvCouponCreditValue;
        TextView tvEnoughMoneyDesc;
        TextView tvCouponDesc;
        TextView tvCouponTime;
        CheckBox cbChoose;

        public SampleViewHolder(View v) {
            super(v);
            tvCouponCreditValue = (TextView) v.findViewById(R.id.tv_coupon_credit_value);
            tvEnoughMoneyDesc = (TextView) v.findViewById(R.id.tv_enough_money_desc);
            tvCouponDesc = (TextView) v.findViewById(R.id.tv_coupon_desc);
            tvCouponTime = (TextView) v.findViewById(R.id.tv_coupon_time);
            cbChoose = (CheckBox) v.findViewById(R.id.cb_choose);
        }

        @Override
        public void onBindViewHolder(int position) {
            Coupon item = mDataList.get(position);
            tvCouponCreditValue.setText(item.getFaceValue() + "");
            tvEnoughMoneyDesc.setText("满" + item.getEnoughMoney() + "元可用");
            tvCouponTime.setText(item.getBeginTime() + "" + "——" + "" + item.getEndTime());
            tvCouponDesc.setText(StringUtils.isNotBlank(item.getDescription()) ? item.getDescription() : "");
            // The check state is taken from the picks on every bind, so a recycled row never keeps
            // another coupon's state.
            cbChoose.setChecked(selectedCouponList.contains(item));
        }

        @Override
        public void onItemClick(View view, int position) {
            Coupon item = mDataList.get(position);
            if (selectedCouponList.contains(item)) {
                selectedCouponList.remove(item);
            } else {
                selectedCouponList.add(item);
            }
            // Only the tapped row is redrawn.
            adapter.notifyItemChanged(position);
            // The event carries no data; the receiver reads the picks through
            // getSelectedCouponList.
            EventBus.getDefault().post(new MessageEvent(7));
        }
    }
}
