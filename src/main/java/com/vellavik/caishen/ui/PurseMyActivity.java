/*
 * Shows the wallet balance and the wallet records, loaded page by page. onResume requests the
 * balance and restarts the records from page 0. The list's scroll listener asks for the next page
 * when the last row comes into view. The scroll listener and the request callbacks share records,
 * page, hasMore and loading. loading is set before each request and cleared in onFinsh, so a
 * scroll cannot start a second request while one is running. PurseRecordAdapter reads records
 * directly, so each reply ends with notifyDataSetChanged.
 */
package com.vellavik.caishen.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.api.NetService;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.api.RetrofitUtils;
import com.vellavik.caishen.base.BaseActivity;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.commons.CommonUtils;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.entity.UserPurse;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.util.BigDecimalUtil;
import com.vellavik.caishen.util.LogUtil;
import com.vellavik.caishen.util.ToastUtils;
import com.vellavik.caishen.widget.MyTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的钱包: the wallet balance, a top-up button (PurseRechargeActivity) and the paged list of
 * wallet records. Both reload on every resume, so a finished top-up shows on return.
 */
public class PurseMyActivity extends BaseActivity {

    private TextView tvBalance;
    private TextView tvEmpty;
    /**
     * Read directly by PurseRecordAdapter; changed only in getPurseRecord's success callback.
     */
    private List<UserPurse> records = new ArrayList<>();
    private PurseRecordAdapter adapter;
    /** Index of the next record page to request (pages count from 0). */
    private int page = 0;
    /**
     * Starts false, so scrolling loads nothing before the first reply; each reply sets it anew.
     */
    private boolean hasMore = false;
    /**
     * Set when a request starts and cleared in onFinsh; while true the scroll listener asks for
     * nothing.
     */
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purse_my);
        ((MyTitleBar) findViewById(R.id.titleBar)).setTitle("我的钱包");
        tvBalance = (TextView) findViewById(R.id.tv_balance);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        findViewById(R.id.bt_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On return from the top-up screen, onResume reloads the balance and the records.
                UIHelp.go(PurseMyActivity.this, PurseRechargeActivity.class);
            }
        });
        ListView lvPurseRecord = (ListView) findViewById(R.id.lv_purse_record);
        adapter = new PurseRecordAdapter();
        lvPurseRecord.setAdapter(adapter);
        lvPurseRecord.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The last row in sight loads the next page, while the last page was a full one.
                if (hasMore && !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    getPurseRecord(false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is where the first load happens.
        getUserPurse();
        getPurseRecord(true);
    }

    /**
     * 钱包余额
     */
    private void getUserPurse() {
        // Sent empty: the balance request carries no parameters of its own.
        Map<String, String> map = new HashMap<>();
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService.class).getUserPurse(map), new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                tvBalance.setText(BigDecimalUtil.removeBigDecimalZero(bsr.getDecrypt()));
            }

            @Override
            public void onErron(int code, String message) {
                ToastUtils.show(PurseMyActivity.this, message);
            }

            @Override
            public void onFinsh() {

            }
        });
    }

    /**
     * 钱包记录, newest first; refresh starts again from page 0.
     */
    private void getPurseRecord(final boolean refresh) {
        if (refresh) {
            // Only page is reset here; records are cleared when the reply arrives, so the old rows
            // stay visible until then.
            page = 0;
        }
        loading = true;
        Map<String, String> map = new HashMap<>();
        // page is the next page to fetch: after two loaded pages it is 2.
        map.put("page", "" + page);
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService.class).getUserPurseRecord(map), new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                if (refresh) {
                    records.clear();
                }
                List<UserPurse> list = bsr.getDecryptList(UserPurse.class);
                records.addAll(list);
                // Decides whether the scroll listener may load again, from the page just received.
                hasMore = CommonUtils.INSTANCE.isLatsPage(list);
                // Advanced only on success, so after a failed request the next scroll asks for the
                // same page again.
                page++;
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onErron(int code, String message) {
                // A failed record load is only logged, with no message to the user.
                LogUtil.e(message);
            }

            @Override
            public void onFinsh() {
                loading = false;
            }
        });
    }

    /**
     * One row per record: its note and time, the amount ("+" for txType 0, money in; "-" for any
     * other, money out) and the balance after it.
     */
    private class PurseRecordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(PurseMyActivity.this).inflate(R.layout.item_purse_record, parent, false);
            }
            // Rows follow records in the order the pages arrived.
            UserPurse item = records.get(position);
            ((TextView) view.findViewById(R.id.tv_aux_info)).setText(item.getAuxInfo());
            ((TextView) view.findViewById(R.id.tv_add_time)).setText(item.getAddTime());
            ((TextView) view.findViewById(R.id.tv_tx_money)).setText((item.getTxType() == 0 ? "+" : "-")
                    + BigDecimalUtil.removeBigDecimalZero(item.getTxMoney()));
            ((TextView) view.findViewById(R.id.tv_after_money)).setText("余额 "
                    + BigDecimalUtil.removeBigDecimalZero(item.getAfterMoney()));
            return view;
        }
    }
}
