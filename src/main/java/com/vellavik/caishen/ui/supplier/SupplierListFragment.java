/*
 * Shows a paged list of suppliers in the pull-to-refresh recycler of the base list fragment. The
 * arguments carry extra request parameters as JSON, plus a type: 0 selects the general supplier
 * list and any other value the collected list. onRefresh merges those parameters with the page
 * number, and with the user code when logged in, then calls the matching endpoint. Both endpoints
 * feed successDo, which appends the rows and advances the page. Each row opens the supplier's
 * detail screen when tapped.
 */
package com.vellavik.caishen.ui.supplier;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vellavik.caishen.R;
import com.vellavik.caishen.adapter.SupplierImageAdapter;
import com.vellavik.caishen.api.NetService;
import com.vellavik.caishen.api.NetWorks;
import com.vellavik.caishen.api.RetrofitUtils;
import com.vellavik.caishen.base.BeanServerReturn;
import com.vellavik.caishen.commons.CommonUtils;
import com.vellavik.caishen.commons.UIHelp;
import com.vellavik.caishen.entity.Supplier;
import com.vellavik.caishen.interfaces.CallbackListener;
import com.vellavik.caishen.util.DisplayUtil;
import com.vellavik.caishen.util.GsonUtil;
import com.vellavik.caishen.util.ListUtils;
import com.vellavik.caishen.util.LogUtil;
import com.vellavik.caishen.util.MapUtils;
import com.vellavik.caishen.util.PicassoUtils;
import com.vellavik.caishen.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stay4it.core.BaseListFragment;
import stay4it.widgets.pull.BaseViewHolder;
import stay4it.widgets.pull.layoutmanager.ILayoutManager;
import stay4it.widgets.pull.layoutmanager.MyLinearLayoutManager;

public class SupplierListFragment extends BaseListFragment<Supplier> {
    Unbinder unbinder;
    /**
     * Zero-based page to request next; reset to 0 on a full refresh and incremented after each
     * successful load.
     */
    private int page = 0;
    private int type = 0;
    /**
     * Parsed from the JSON string under the map argument, for example {"categoryId":"7"} from
     * SupHomeFmt; null when no arguments were given.
     */
    private Map<String, String> extandMap;

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new SingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_list_item, parent, false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            extandMap = GsonUtil.GsonToBean((String) getArguments().get("map"), Map.class);
            // getInt returns 0 when type is absent, which selects the general supplier list.
            type = bundle.getInt("type");
        }
        recycler.setRefreshing();

    }

    @Override
    protected ILayoutManager getLayoutManager() {
        return new MyLinearLayoutManager(getContext());
    }

    @Override
    public void onRefresh(int what) {
        if (mDataList == null) mDataList = new ArrayList<>();
        // A what of 1 marks a full refresh, which resets the page and clears the old rows below.
        // Any other value loads the next page onto the current rows.
        if (what == 1) {
            page = 0;
        }
        Map<String, String> map = new HashMap<>();
        // Copying into a new map keeps the parsed arguments unchanged while page and userid are
        // added for each request.
        if (extandMap != null) {
            map.putAll(extandMap);
        }
        // For example, a refresh of category 7 sends categoryId 7 with page 0, and after it
        // succeeds a load-more sends page 1.
        map.put("page", "" + page);
        if (ac.isLogin()) {
            MapUtils.putMapNotEmptyKeyAndValue(map, "userid", "" + ac.getUserCode());
        }
        if (what == 1) {
            // Rows are cleared and the adapter notified before the request, so a refresh shows an
            // empty list until the reply arrives.
            mDataList.clear();
            adapter.notifyDataSetChanged();
        }
        if (type == 0) {
            supplierList(map);
        } else {
            collectSupplierList(map);
        }

    }

    private void supplierList(Map<String, String> map) {
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService.class)
                .shopList(map), new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                successDo(bsr);
            }

            @Override
            public void onErron(int errcode, String msg) {
                LogUtil.e(msg);
            }

            @Override
            public void onFinsh() {
                // Stops the refresh or load-more indicator once the request is done.
                recycler.onRefreshCompleted();
            }
        });
    }


    private void collectSupplierList(Map<String, String> map) {
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService.class)
                .getCollect(map), new CallbackListener() {
            @Override
            public void onSuccess(BeanServerReturn bsr) {
                successDo(bsr);
            }

            @Override
            public void onErron(int errcode, String msg) {
                LogUtil.e(msg);
            }

            @Override
            public void onFinsh() {
                recycler.onRefreshCompleted();
            }
        });
    }

    /**
     * Shared success path of both endpoints. It only appends rows, because clearing for a full
     * refresh already happened in onRefresh.
     */
    private void successDo(BeanServerReturn bsr) {
        List<Supplier> list = bsr.getDecryptList(Supplier.class);
        if (!list.isEmpty()) {
            mDataList.addAll(list);
        }
        // Whether more pages can be loaded is decided from this batch alone.
        recycler.enableLoadMore(CommonUtils.INSTANCE.isLatsPage(list));
        adapter.notifyDataSetChanged();
        // The page advances even when the batch is empty.
        page++;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, so this relies on that having run for the same view.
        unbinder.unbind();
    }

    class SingViewHolder extends BaseViewHolder {


        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_brief)
        ExpandableTextView tv_brief;

        @BindView(R.id.tv_count)
        TextView tv_count;

        @BindView(R.id.layout_nine_grid)
        RecyclerView layout_nine_grid;

        public SingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(int position) {
            final Supplier entity = mDataList.get(position);
            tv_name.setText(entity.getName());
            tv_count.setText("" + entity.getMonthSaleAmount());

            if (StringUtils.isNotBlank(entity.getDyna())) {
                tv_brief.setVisibility(View.VISIBLE);
                // The text is laid out against the screen width less a 32 dp margin converted
                // through DisplayUtil.
                tv_brief.updateForRecyclerView(entity.getDyna(), DisplayUtil.getDisplayWidthPixels(getActivity()) - DisplayUtil.dip2px(getActivity(), 32.0F), 0);
            } else {
                tv_brief.setVisibility(View.GONE);
            }
            PicassoUtils.loadListRoundImage(getActivity(), entity.getAvatar(), iv, 10);

            // Each bind builds a new horizontal layout manager and image adapter. The click
            // listener captures this row's image list, so a tap on image n opens the gallery at n
            // over these images.
            final ArrayList<String> list = CommonUtils.INSTANCE.getList(entity.getNoticeImgs());
            if (ListUtils.isEmpty(list)) {
                layout_nine_grid.setVisibility(View.GONE);
            } else {
                layout_nine_grid.setVisibility(View.VISIBLE);
                layout_nine_grid.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                SupplierImageAdapter supplierImageAdapter = new SupplierImageAdapter(list);
                layout_nine_grid.setAdapter(supplierImageAdapter);
                supplierImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        UIHelp.goGalleryUrlActivity(getActivity(), position, list);
                    }
                });
            }
        }


        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent();
            intent.setClass(getActivity().getApplicationContext(), SupplierDetailActivity.class);
            // The supplier id is sent as a string extra under the key id.
            intent.putExtra("id",  mDataList.get(position).getId().toString());
            startActivity(intent);
        }
    }
}
