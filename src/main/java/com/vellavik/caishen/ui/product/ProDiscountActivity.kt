/*
 * Shows a promotion's products split into category tabs, under a banner image and above a cart
 * bar. onCreate finds the promotion in DBManager by the "param" id, settles promotionType, and
 * sets the title and banner. It then requests the categories for that type. onSuccess appends the
 * categories to categoriesRootList. onFinsh then attaches a pager adapter with one tab per
 * category. Each tab's ProductListFragment gets the category id and promotionType as a JSON "map".
 * The click handler sends cart and buy to CartActivity through a login check, and call to the
 * phone dialer.
 */
package com.vellavik.caishen.ui.product

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.View
import android.widget.ImageView
import butterknife.ButterKnife
import butterknife.OnClick
import com.seltalix.utilslibrary.util.loadRoundUrl
import com.vellavik.caishen.R
import com.vellavik.caishen.api.NetService
import com.vellavik.caishen.api.NetWorks
import com.vellavik.caishen.api.RetrofitUtils
import com.vellavik.caishen.base.BaseProductActivity
import com.vellavik.caishen.base.BeanServerReturn
import com.vellavik.caishen.commons.CartUtil
import com.vellavik.caishen.commons.CommonUtils
import com.vellavik.caishen.commons.UIHelp
import com.vellavik.caishen.db.DBManager
import com.vellavik.caishen.entity.Category
import com.vellavik.caishen.entity.Promotion
import com.vellavik.caishen.interfaces.CallbackListener
import com.vellavik.caishen.ui.CartActivity
import com.vellavik.caishen.ui.fmt.ProductListFragment
import com.vellavik.caishen.util.DisplayUtil
import com.vellavik.caishen.util.GsonUtil
import com.vellavik.caishen.util.LogUtil
import kotlinx.android.synthetic.main.activity_pro_discount.*

class ProDiscountActivity : BaseProductActivity() {
    private var promotionId: String? = null
    // Used both as the category request key and as each tab's promotion filter.
    private var promotionType: Int? = null
    private var promotion: Promotion? = null

    // Filled by the network callback. The pager adapter reads its size and entries, so it must
    // hold the categories before onFinsh attaches the adapter.
    internal var categoriesRootList: MutableList<Category> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pro_discount)
        ButterKnife.bind(this)
        promotionId = intent.getStringExtra("param")
        // The stored promotion's proGoods (as in ProSixListAllActivity) wins below; 7 is the fallback.
        promotionType = intent.getIntExtra("value",7)
        promotion = DBManager.getPromotion(promotionId!!.toInt())
        // Example: proGoods "12" gives 12. A null proGoods, a missing promotion or "abc" leaves
        // the intent value.
        promotionType = promotion?.proGoods?.toIntOrNull() ?: promotionType
        titleBar.setTitle(promotion?.proName)
        iv_image.loadRoundUrl(promotion?.pagePic)
        // Integer arithmetic: a 1080 px wide screen gives 2160 / 7 = 308 px.
        iv_image.layoutParams.height = DisplayUtil.getDisplayWidthPixels(this) * 2 / 7

        val map = HashMap<String, String>()
        // Sent under the key "promotionId", but the value is promotionType, not the promotionId
        // field.
        map["promotionId"] = promotionType!!.toString() + ""
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService::class.java).promotionCategory(map), object : CallbackListener() {
            override fun onSuccess(result: BeanServerReturn) {
                categoriesRootList.addAll(result.getDecryptList(Category::class.java))
            }

            override fun onErron(code: Int, erro: String) {
                LogUtil.e(erro)
            }

            // The pager is built here rather than in onSuccess. Its tab count is
            // categoriesRootList.size, which stays 0 if no success added entries.
            override fun onFinsh() {
                val adapter = GoogleMusicAdapter(supportFragmentManager)
                pager.adapter = adapter
                indicator.setViewPager(pager)

            }
        })
        goodsTvCart = findViewById<View>(R.id.goods_tv_cart) as ImageView

        CartUtil.showCartBottom(ac,this,goods_tv_buy,goods_num,goods_tv_cart_num)

    }
    // Cart and buy both open CartActivity, behind the same login check.
    @OnClick(R.id.goods_tv_buy, R.id.goods_tv_cart, R.id.goods_tv_call)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.goods_tv_cart -> UIHelp.checkIsLogin(ac, this@ProDiscountActivity, (CartActivity::class.java))
            R.id.goods_tv_call -> UIHelp.goTelephoneDial(this@ProDiscountActivity, CommonUtils.getPhone(this@ProDiscountActivity))
            R.id.goods_tv_buy -> UIHelp.checkIsLogin(ac, this@ProDiscountActivity, (CartActivity::class.java))
        }
    }

    inner class GoogleMusicAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return categoriesRootList.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return categoriesRootList[position].name
        }

        /**
         * Example: category id 5 with promotionType 12 gives a map of categoryId "5" and promoiton
         * "12".
         */
        override fun getItem(position: Int): Fragment {
            val fragment = ProductListFragment()
            val map = HashMap<String, String>()
            map["categoryId"] = categoriesRootList[position].id!!.toString() + ""
            map["promoiton"] = promotionType!!.toString() + ""
            val bundle = Bundle()
            bundle.putSerializable("map", GsonUtil.GsonString(map))
            fragment.arguments = bundle
            return fragment
        }
    }

}
