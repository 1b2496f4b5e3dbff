/*
 * Shows a promotion's products as a tabbed pager with one page per root category. onCreate reads a
 * promotion id from the intent, loads that promotion from DBManager, sizes and loads its banner,
 * then requests the promotion's categories. The pager and indicator are attached once right away
 * with an empty list, and again in onFinsh after the response fills netList and
 * categoriesRootList. Each page gets a ProductFmt holding that root's children, each child
 * carrying its own children, led by a synthetic "全部" entry.
 */
package com.vellavik.caishen.ui.product

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.View
import android.widget.ImageView
import com.seltalix.utilslibrary.util.loadRoundUrl
import com.vellavik.caishen.R
import com.vellavik.caishen.api.NetService
import com.vellavik.caishen.api.NetWorks
import com.vellavik.caishen.api.RetrofitUtils
import com.vellavik.caishen.base.BaseProductActivity
import com.vellavik.caishen.base.BeanServerReturn
import com.vellavik.caishen.commons.CommonUtils
import com.vellavik.caishen.commons.UIHelp
import com.vellavik.caishen.db.DBManager
import com.vellavik.caishen.entity.Category
import com.vellavik.caishen.entity.Promotion
import com.vellavik.caishen.interfaces.CallbackListener
import com.vellavik.caishen.ui.fmt.ProductFmt
import com.vellavik.caishen.util.DisplayUtil
import com.vellavik.caishen.util.GsonUtil
import kotlinx.android.synthetic.main.activity_pro_discount.*

class ProSixListAllActivity : BaseProductActivity() {

    private lateinit var promotionId: String
    private lateinit var promotion: Promotion
    private lateinit var promotionType: String

    // Root categories picked from netList by CommonUtils.getRootCategoryList; one tab per entry,
    // so its size is the page count.
    internal var categoriesRootList: MutableList<Category> = mutableListOf()
    // Every category returned by the request, searched by getItem to find children and
    // grandchildren of a root.
    private val netList = ArrayList<Category>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pro_discount)
        goodsTvCart = findViewById<View>(R.id.goods_tv_cart) as ImageView
        promotionId = intent.getStringExtra("param")
        // toInt throws on a non-numeric extra, and !! throws when no promotion is stored for that
        // id.
        promotion = DBManager.getPromotion(promotionId.toInt())!!
        promotionType = promotion.proGoods

        titleBar.setTitle(promotion.proName)

        val param = iv_image.layoutParams
        // Banner height is 2/7 of the screen width with integer division, e.g. 1080 px wide gives
        // 2160 / 7 = 308.
        param.height = DisplayUtil.getDisplayWidthPixels(this) * 2 / 7
        iv_image.loadRoundUrl(promotion.pagePic)
        val map = HashMap<String, String>()
        // The request sends the promotion's proGoods value under the "promotionId" key.
        map["promotionId"] = promotionType
        map["all"] = "1"
        val call = RetrofitUtils.getRetrofit().create(NetService::class.java).promotionCategory(map)
        NetWorks.http(call, object : CallbackListener() {
            override fun onSuccess(result: BeanServerReturn) {
                netList.addAll(result.getDecryptList(Category::class.java))

                // Cleared first so that a repeated success does not duplicate roots.
                categoriesRootList.clear()
                categoriesRootList.addAll(CommonUtils.getRootCategoryList(netList))
            }

            // A new adapter is set here so the pager rebuilds its pages from the now-filled
            // categoriesRootList.
            override fun onFinsh() {
                val fragmentManager = supportFragmentManager
                val adapter = GoogleMusicAdapter(fragmentManager)
                pager.adapter = adapter
                indicator.setViewPager(pager)
            }

            override fun onErron(code: Int, erro: String) {

            }
        })

        // This first adapter sees an empty categoriesRootList, so it shows no pages until onFinsh
        // replaces it.
        val fragmentManager = supportFragmentManager
        val adapter = GoogleMusicAdapter(fragmentManager)
        pager.adapter = adapter
        indicator.setViewPager(pager)

        titleBar.setRightImageResource(R.mipmap.search_quan)
        titleBar.setRightLayoutClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
               UIHelp.goSearchActivity(this@ProSixListAllActivity,null)
            }

        })
    }


    inner class GoogleMusicAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            val fragment = ProductFmt()

            val childList = ArrayList<Category>()
            // position indexes categoriesRootList, which is in range because getCount returns that
            // list's size.
            val id = categoriesRootList[position].id

            val listSub = ArrayList<Category>()
            // Collects the root's direct children; a null root id matches nothing.
            for (bean in netList) {
                val parentCategory = bean.parentCategoryD
                if (id != null && parentCategory == id) {
                    listSub.add(bean)
                }
            }

            // Attaches each child's own children, building a two-level tree. This sets
            // categoryArrayList on the Category objects that netList itself holds.
            for (bean in listSub) {
                val list = ArrayList<Category>()
                for (bean2 in netList) {
                    val parentCategory = bean2.parentCategoryD
                    val id = bean.id
                    if (id != null && parentCategory == id) {
                        list.add(bean2)
                    }
                }
                bean.categoryArrayList = list
            }
            val listSubData = ArrayList<Category>()

            // Synthetic first entry that copies the root's id and counts and holds all its
            // children, so the fragment can show the whole root at once.
            val allBean = Category()
            allBean.id = categoriesRootList[position].id
            allBean.name = ("全部")
            allBean.pCount = (categoriesRootList[position].pCount)
            allBean.setpCount(categoriesRootList[position].getpCount())
            allBean.layer= 1
            allBean.categoryArrayList = listSub

            listSubData.add(allBean)
            listSubData.addAll(listSub)
            val bundle = Bundle()
            // The fragment gets promotionType as a Gson JSON string under "map", with the key
            // spelled "promoiton", plus the category list under "categoryList".
            val param = HashMap<String,String>()
            param.put("promoiton",promotionType)
            bundle.putSerializable("map",GsonUtil.GsonString(param))
            bundle.putParcelableArrayList("categoryList", listSubData)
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
