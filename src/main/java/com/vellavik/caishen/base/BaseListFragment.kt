package com.vellavik.caishen.base

import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vellavik.caishen.commons.CommonUtils

/**
 * A paged list over a BaseQuickAdapter: pull to refresh, a load-more footer, pages of 10 counted
 * from 0. Subclasses call setUpAdapter(row layout) in onViewCreated, which loads the first page;
 * getNetData requests page currentPage and answers with onNetSuccess or onNetFaile; convertData
 * fills a row.
 */
abstract class BaseListFragment<T> : BaseFragment() {

    var currentPage = 0
    val mDataList = ArrayList<T>()
    private lateinit var adapter: BaseQuickAdapter<T, BaseViewHolder>
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView

    abstract fun getLayoutManager(): RecyclerView.LayoutManager

    abstract fun getItemDecoration(): RecyclerView.ItemDecoration?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        recyclerView = RecyclerView(inflater.context)
        refreshLayout = SwipeRefreshLayout(inflater.context)
        refreshLayout.addView(recyclerView)
        refreshLayout.setOnRefreshListener { getNetData(true) }
        return refreshLayout
    }

    fun setUpAdapter(@LayoutRes layoutResId: Int) {
        adapter = object : BaseQuickAdapter<T, BaseViewHolder>(layoutResId, mDataList) {
            override fun convert(helper: BaseViewHolder, item: T) {
                convertData(helper, item)
            }
        }
        adapter.setOnItemClickListener { _, view, position -> onItemClick(view, position) }
        adapter.setOnLoadMoreListener({ getNetData(false) }, recyclerView)
        recyclerView.layoutManager = getLayoutManager()
        getItemDecoration()?.let { recyclerView.addItemDecoration(it) }
        recyclerView.adapter = adapter
        refreshLayout.isRefreshing = true
        getNetData(true)
    }

    /** A refresh starts again from page 0; subclasses then request currentPage. */
    open fun getNetData(isRefresh: Boolean) {
        if (isRefresh) {
            currentPage = 0
        }
    }

    /** A full page (10) lets the footer ask for the next one. */
    fun onNetSuccess(list: List<T>) {
        if (currentPage == 0) {
            mDataList.clear()
        }
        mDataList.addAll(list)
        currentPage++
        refreshLayout.isRefreshing = false
        adapter.setEnableLoadMore(CommonUtils.isLatsPage(list))
    }

    /** Keeps the rows shown; a pull to refresh tries again. */
    fun onNetFaile() {
        refreshLayout.isRefreshing = false
        adapter.setEnableLoadMore(false)
    }

    open fun convertData(helper: BaseViewHolder, item: T) {
    }

    open fun onItemClick(view: View, position: Int) {
    }
}
