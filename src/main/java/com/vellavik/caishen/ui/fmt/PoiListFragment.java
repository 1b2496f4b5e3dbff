/*
 * Lists points of interest from an AMap POI search in a pull-to-refresh list, and hands the tapped
 * one back to the screen that opened it. A refresh with action 1 runs doSearchQuery, which clears
 * mDataList and asks for page 0. Any other action runs nextSearch, which asks for the next page
 * with the same query and PoiSearch. Both searches answer asynchronously in onPoiSearched, which
 * appends the page to mDataList, sets whether more can load and ends the refresh. Tapping a row
 * posts a MessageEvent with code 6 and the PoiItem on the default EventBus, then finishes the
 * activity.
 */
package com.vellavik.caishen.ui.fmt;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.vellavik.caishen.R;
import com.vellavik.caishen.commons.MessageEvent;
import com.vellavik.caishen.util.DialogTool;
import com.vellavik.caishen.util.StringUtils;
import com.vellavik.caishen.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import stay4it.core.BaseListFragment;
import stay4it.widgets.pull.BaseViewHolder;
import stay4it.widgets.pull.layoutmanager.ILayoutManager;
import stay4it.widgets.pull.layoutmanager.MyLinearLayoutManager;

public class PoiListFragment extends BaseListFragment<PoiItem> implements PoiSearch.OnPoiSearchListener {

    /**
     * Reused by nextSearch for later pages, so it must come from the latest doSearchQuery.
     */
    private PoiSearch poiSearch;
    /**
     * Last accepted answer. nextSearch reads its page count, and until an answer arrives no next
     * page is searched.
     */
    private PoiResult poiResult;//poi返回的结果
    private int currentPage = 0;//当前页面，从0开始计数
    /**
     * Compared by equals against each answer's query, so only answers to the current search are
     * added.
     */
    private PoiSearch.Query query;//Poi查询条件类

    Unbinder unbinder;
    private LatLng latLng;
    private String keyWord;
    private String city;


    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached, because the RecyclerView
        // attaches it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_poi_item, parent, false);
        return new PoiListFragment.SampleViewHolder(v);
    }

    class SampleViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_tip)
        ImageView ivTip;
        @BindView(R.id.tv_poi_name)
        TextView tvPoiName;
        @BindView(R.id.tv_poi_address)
        TextView tvPoiAddress;
        @BindView(R.id.rl_poi)
        RelativeLayout rl_poi;

        public SampleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindViewHolder(int position) {
            PoiItem poiInfo = mDataList.get(position);
            tvPoiName.setText(poiInfo.getTitle());
            tvPoiAddress.setText(poiInfo.getSnippet());
            // Each bind replaces the row's click listener, so a recycled row acts on its new
            // position.
            rl_poi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position < 0) {
                        ToastUtils.show(getActivity(), position + "");
                        return;
                    }
                    // The tapped item travels by event with code 6 and the activity finishes right
                    // after, so the receiver must already be registered when this posts.
                    EventBus.getDefault().post(new MessageEvent(6, mDataList.get(position)));


                    getActivity().finish();
                }
            });
        }

        @Override
        public void onItemClick(View view, int position) {


        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Read before recycler.setRefreshing(). With no arguments all three stay null, so the
            // search has no bound, uses the default type and gets a null city.
            latLng = getArguments().getParcelable("latLng");
            keyWord = getArguments().getString("keyWord");
            city = getArguments().getString("city");
        }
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
    public void onRefresh(int action) {
        // Created here if absent because doSearchQuery and onPoiSearched both work on mDataList.
        if (mDataList == null)
            mDataList = new ArrayList<>();
        // 1 表示下拉刷新，其余为加载更多
        if (action == 1) {
            currentPage = 0;
            doSearchQuery();
        } else {
            nextSearch();
        }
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
        unbinder.unbind();
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Closed on every answer, whether or not it is used.
        DialogTool.closeProgressDialog();
        // Only codes 0 and 1000 count as success; any other code shows a toast and adds nothing.
        if (rcode == 0 || rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A late answer to a replaced query is dropped, but the refresh is still ended
                // below.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    // Appended, not replaced: doSearchQuery clears the list first, so a fresh
                    // search starts empty and each further page adds at most 10.
                    mDataList.addAll(poiResult.getPois());//取得当前页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();//当搜索不到poiitem数据时，会有一些搜索建议，如果搜索到数据，这些数据为空


                    // With rows, more may load; with no rows but suggested cities, load-more is
                    // turned off; with neither, it stays on.
                    if (mDataList != null && mDataList.size() > 0) {

                        recycler.enableLoadMore(true);
                        adapter.notifyDataSetChanged();
                    } else if (suggestionCities != null && suggestionCities.size() > 0) {
                        recycler.enableLoadMore(false);
                        adapter.notifyDataSetChanged();
                    } else {
                        recycler.enableLoadMore(true);
                        adapter.notifyDataSetChanged();
                    }

                }
            } else {
                recycler.enableLoadMore(true);
                adapter.notifyDataSetChanged();

            }
        } else if (rcode == 27) {
            ToastUtils.show(getActivity(), R.string.action_settings);
        } else if (rcode == 32) {
            ToastUtils.show(getActivity(), R.string.action_settings);
        } else {
            ToastUtils.show(getActivity(), getString(R.string.action_settings) + rcode);
        }
        // Reached on every path, including errors and dropped answers, so each answer ends the
        // refresh or load-more that started it.
        recycler.onRefreshCompleted();
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rcode) {

    }

    /**
     * 开始进行poi搜索
     */
    public void doSearchQuery() {
        // Clearing before the answer arrives is what lets onPoiSearched simply append.
        mDataList.clear();
        currentPage = 0;
        if (StringUtils.isBlank(keyWord))//搜索的keyWord为空.默认搜索餐饮服务
        {
            query = new PoiSearch.Query("", "餐饮服务", city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        } else {
            query = new PoiSearch.Query(keyWord, "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施", city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        }
        // Ten per page; together with page number 0 this asks for the first page.
        query.setPageSize(10);// 设置每页最多返回多少条poiitem

        query.setPageNum(currentPage);// 设置查第一页

        query.setDistanceSort(true);//按照距离排序
        // With a location, results are limited to a circle of radius 2000 around it; without one,
        // only city bounds the search.
        if (latLng != null) {
            poiSearch = new PoiSearch(getActivity(), query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latLng.latitude, latLng.longitude), 2000, true));
            poiSearch.searchPOIAsyn();
        } else {

            poiSearch = new PoiSearch(getActivity(), query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }

    }

    /**
     * 搜索下一页poi
     */
    public void nextSearch() {
        // Searches nothing until a first search has returned a result.
        if (query != null && poiSearch != null && poiResult != null) {
            // Example: with getPageCount 3 and currentPage 0 this loads page 1, then page 2; at
            // page 2 the test 3 - 1 > 2 fails and load-more just ends.
            if (poiResult.getPageCount() - 1 > currentPage) {
                currentPage++;
                query.setPageNum(currentPage);// 设置查后一页
                // The same PoiSearch holds query, so changing its page number and searching again
                // fetches the next page. return skips the completion below, because onPoiSearched
                // does it.
                poiSearch.searchPOIAsyn();
                return;
            }
        }
        // No search started, so no answer will end the load-more: it ends here.
        recycler.onRefreshCompleted();
    }


}
