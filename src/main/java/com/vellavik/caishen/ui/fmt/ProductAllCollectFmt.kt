/*
 * Fetches the logged-in user's collected categories, then shows one tab per layer-1 category, with
 * a ProductFmt on each page. onCreateView binds the views and calls getCategory; that either runs
 * initView at once when there is no login, or fills allList from the server and runs initView in
 * the finish callback. initView shows an empty view when allList is empty; otherwise it fills
 * categoriesRootList and attaches the adapter. For each tab, the adapter builds the category tree
 * from the flat allList.
 */
package com.vellavik.caishen.ui.fmt

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.vellavik.caishen.R
import com.vellavik.caishen.api.NetService
import com.vellavik.caishen.api.NetWorks
import com.vellavik.caishen.api.RetrofitUtils
import com.vellavik.caishen.base.BaseFragment
import com.vellavik.caishen.base.BeanServerReturn
import com.vellavik.caishen.commons.ViewUtil
import com.vellavik.caishen.entity.Category
import com.vellavik.caishen.interfaces.CallbackListener
import com.vellavik.caishen.util.GsonUtil
import com.vellavik.caishen.util.ListUtils
import com.ogaclejapan.smarttablayout.SmartTabLayout

class ProductAllCollectFmt: BaseFragment() {

    /**
     * Flat server list of categories, each linked to its parent by parentCategoryD; it is replaced
     * on each successful fetch.
     */
    internal var allList: MutableList<Category> = mutableListOf()
    internal var categoriesRootList : MutableList<Category> = mutableListOf()
    /**
     * Keeps server order; for example, entries with layers [1, 2, 1] give the first and third.
     */
    private fun getRootList(): List<Category> {
        var list = mutableListOf<Category>()
        for (i in allList) {
            if (i.layer==1) list.add(i)
        }
        return list
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The views are bound before getCategory, because getCategory can call initView, which
        // reads rl, pager and indicator, before this method returns.
        val v = inflater.inflate(R.layout.fmt_product_all, container, false)
        pager = v.findViewById(R.id.pager)
        indicator = v.findViewById(R.id.indicator)
        rl = v.findViewById(R.id.rl)
        getCategory()
        return v
    }

    private fun initView() {
        // An empty allList fills rl through ViewUtil.setNoLoginEmptyView and shows it; any
        // exception thrown while doing so is ignored.
        if (ListUtils.isEmpty(allList)) {
            try {
                ViewUtil.setNoLoginEmptyView(ac, activity, rl)
                rl!!.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        } else {
            rl!!.visibility = View.GONE
            val fragmentManager = childFragmentManager
            val adapter = GoogleMusicAdapter(fragmentManager)
            // categoriesRootList must be refilled before the adapter is set, because getCount and
            // getPageTitle read it.
            categoriesRootList.clear()
            categoriesRootList.addAll(getRootList())
            pager!!.adapter = adapter
            indicator!!.setViewPager(pager)
        }
    }

    private fun getCategory() {
        // Without a login there is no request, and initView runs at once on allList as it stands.
        if (!ac.isLogin) {
            initView()
            return
        }
        val map = HashMap<String, String>()
        map["userid"] = "" + ac.userCode.toString()
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService::class.java).collectCategory(map), object : CallbackListener() {
            override fun onSuccess(result: BeanServerReturn) {
                allList.clear()
                allList.addAll(result.getDecryptList(Category::class.java))
            }

            override fun onErron(code: Int, erro: String) {
                // Clearing the list makes initView show the empty view.
                allList.clear()
            }

            override fun onFinsh() {
                // The pager or the empty view is built here from whatever allList now holds.
                initView()
            }
        })
    }

    private var pager: ViewPager? = null
    private var indicator: SmartTabLayout? = null
    private var rl: RelativeLayout? = null

    inner class GoogleMusicAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * The root's direct children form list, each child gets its own children in
         * categoryArrayList (this changes the objects shared with allList), and a "全部" entry with
         * the root's id, counts and layer 1 holds all of them. For example, root 5 with children 8
         * and 9 gives ["全部"(5), 8, 9].
         */
        override fun getItem(position: Int): Fragment {
            val fragment= ProductFmt()

            val listRoot = ArrayList<Category>()
            val list = mutableListOf<Category>()
            for (i in allList) {
                val pid = i.parentCategoryD
                if (pid == categoriesRootList[position].id) {
                    list.add(i)
                }
            }
            for (i in list) {
                val listSon = mutableListOf<Category>()
                for (j in allList) {
                    val pid2 = j.parentCategoryD
                    if (pid2 == i.id) {
                        listSon.add(j)
                    }
                }
                i.categoryArrayList = listSon
            }
            val allCategory = Category()
            allCategory.id = categoriesRootList[position].id
            allCategory.name = "全部"
            // Both count accessor pairs, setpCount/getpCount and setPCount/getPCount, are copied
            // from the root.
            allCategory.setpCount(categoriesRootList[position].getpCount())
            allCategory.layer = 1
            allCategory.setPCount(categoriesRootList[position].getPCount())
            allCategory.categoryArrayList = list

            listRoot.add(allCategory)
            listRoot.addAll(list)
            // params
            val bundle = Bundle()
            val map = HashMap<String,String>()
            // The page gets this map as a JSON string under "map", with collect set to "1", along
            // with the category tree and type 1.
            map["collect"] = "1"
            bundle.putSerializable("map", GsonUtil.GsonString(map))
            bundle.putParcelableArrayList("categoryList", listRoot)
            bundle.putInt("type", 1)
            fragment.arguments = bundle
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return categoriesRootList[position].name
        }

        override fun getCount(): Int {
            return categoriesRootList.size
        }

    }
}
