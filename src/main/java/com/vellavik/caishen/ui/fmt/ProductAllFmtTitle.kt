/*
 * Builds a tab screen with one page per top-level product category, where each page is a
 * ProductFmt whose arguments hold that category's subcategories. onViewCreated loads the root
 * categories into categoriesRootList, attaches the pager adapter and tab indicator, and wires the
 * search icon and the tv_go_mau link. The inner adapter reads categoriesRootList by position for
 * page count, titles and page content, so the list's order sets the tab order. onHiddenChanged
 * reruns onViewCreated while that list is still empty.
 */
package com.vellavik.caishen.ui.fmt

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vellavik.caishen.R
import com.vellavik.caishen.base.BaseFragment
import com.vellavik.caishen.commons.MessageEvent
import com.vellavik.caishen.commons.UIHelp
import com.vellavik.caishen.db.DBManager
import com.vellavik.caishen.entity.Category
import kotlinx.android.synthetic.main.fmt_product_all_title.*
import org.greenrobot.eventbus.EventBus

class ProductAllFmtTitle : BaseFragment() {


    /**
     * Shared with the inner adapter; if it stays empty the pager shows no pages.
     */
    internal var categoriesRootList: MutableList<Category> = arrayListOf()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fmt_product_all_title, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again from onHiddenChanged, so the list is cleared first; without
        // this, root categories would be appended twice and tabs would repeat.
        categoriesRootList.clear()
        val categoryList: ArrayList<Category> = DBManager.getCategoryList("1", null, 1)
        categoriesRootList.addAll(categoryList)

        val googleMusicAdapter = GoogleMusicAdapter(childFragmentManager)
        pager.adapter = googleMusicAdapter
        indicator.setViewPager(pager)
        titleBar.setRightImageResource(R.mipmap.search_quan)
        titleBar.setLeftButton("")
        titleBar.setRightLayoutClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                UIHelp.goSearchActivity(activity, null)
            }

        })
        tv_go_mau.setOnClickListener {
            UIHelp.goAllProductActivity(activity, 1)

        }
    }


    override fun onHiddenChanged(hidden: Boolean) {

        super.onHiddenChanged(hidden)
        // On the first launch the categories arrive after this view was built: fill it when shown.
        if (!hidden && categoriesRootList.isEmpty()) onViewCreated(view!!, null)
        // Posted on every visibility change, both when hidden and when shown.
        EventBus.getDefault().post(MessageEvent(16))

    }


    inner class GoogleMusicAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * FragmentPagerAdapter calls this only for a position whose fragment is not already held
         * by the child FragmentManager.
         */
        override fun getItem(position: Int): Fragment {
            val productFmt = ProductFmt()
            val categoryList = arrayListOf<Category>()


            val list = DBManager.getCategoryList("2", categoriesRootList[position].id, 1)


            for (category in list){

                // Each second-level category carries its own child list, queried with "3" and its
                // id.
                category.categoryArrayList = DBManager.getCategoryList("3", category.id, null)
            }

            // leading "all" entry that groups every second-level category of this root
            val category = Category()
            category.id = categoriesRootList[position].id
            category.name = "全部"
            category.layer = 1
            // Both count accessors are copied, so the summary entry reports the same counts as its
            // root category.
            category.setPCount(categoriesRootList[position].getPCount())
            category.setpCount(categoriesRootList[position].getpCount())
            category.categoryArrayList = list
            categoryList.add(category)
            // A root with 3 children yields 4 entries: the summary at index 0, then the same 3
            // children.
            categoryList.addAll(list)

            val bundle = Bundle()
            bundle.putParcelableArrayList("categoryList", categoryList)
            productFmt.arguments = bundle
            return productFmt
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return categoriesRootList[position].name
        }

        override fun getCount(): Int {
            return categoriesRootList.size
        }

    }


}
