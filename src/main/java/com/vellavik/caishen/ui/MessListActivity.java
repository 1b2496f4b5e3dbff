/*
 * Paged message list built on BaseListActivity. onRefresh posts page, type and user code, and the
 * success callback fills the shared mDataList that SampleViewHolder reads by position. A reload
 * (action 1) restarts at the first page and replaces the rows, other actions append rows, and an
 * empty page switches load-more off.
 */
package com.vellavik.caishen.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellavik.caishen.R;
import com.vellavik.caishen.api.NetService;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.api.RetrofitUtils;
import com.vellavik.caishen.base.BeanServerReturn;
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

/**
 * Paged list of the user's messages of one type (extra "type": 1 系统消息, 2 订单消息). The server
 * marks the messages it returns as read.
 */
public class MessListActivity extends BaseListActivity<MessListActivity.Message> {
    /**
     * Number of the next page to request, starting at 0; it advances only after a successful
     * reply.
     */
    private int page = 0;
    private int type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra the list falls back to type 1, and the title follows the same choice.
        type = getIntent().getIntExtra("type", 1);
        setTitle(type == 2 ? "订单消息" : "系统消息");
        adapter.setEmptyString("暂无消息");
        recycler.setRefreshing();
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new SampleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mess_list, parent, false));
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        return new MyLinearLayoutManager(getApplicationContext());
    }

    /**
     * An action of 1 reloads from the first page; any other value appends the next page.
     */
    @Override
    public void onRefresh(final int action) {
        // The list may still be null on the first call, so it is created before the callback can
        // clear or fill it.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (action == 1) {
            page = 0;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("type", type + "");
        map.put("userid", ac.getUserCode() + "");
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService.class).getMessageList(map), new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                // Rows are cleared only once the reload succeeds, so a failed reload leaves the
                // old rows on screen.
                if (action == 1) {
                    mDataList.clear();
                }
                // Example: a reload sends page 0 and moves page to 1; the next load-more sends 1
                // and moves it to 2.
                page++;
                List<Message> datas = bsr.getDecryptList(Message.class);
                // An empty page stops further load-more; a non-empty page keeps load-more on and
                // appends its rows.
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
                // The refresh indicator is stopped here; onSuccess and onErron leave it alone.
                recycler.onRefreshCompleted();
            }
        });
    }

    class SampleViewHolder extends BaseViewHolder {
        TextView tvTitle;
        TextView tvAddTime;
        TextView tvContent;

        public SampleViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvAddTime = (TextView) itemView.findViewById(R.id.tv_add_time);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void onItemClick(View view, int postion) {

        }

        @Override
        public void onBindViewHolder(int position) {
            // Adapter positions index mDataList directly, so rows show in the order the pages were
            // appended.
            Message item = mDataList.get(position);
            tvTitle.setText(item.getTitle());
            tvAddTime.setText(item.getAddTime());
            tvContent.setText(item.getContent());
        }
    }

    /**
     * One message as message/getMessageList returns it.
     */
    public static class Message {
        /**
         * These fields have no setters and are filled only from the decrypted reply list.
         */
        private String title;
        private String content;
        private String addTime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAddTime() {
            return addTime;
        }
    }
}
