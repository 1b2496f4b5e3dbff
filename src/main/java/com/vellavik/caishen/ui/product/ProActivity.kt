/*
 * Shows the products of one promotion. Its id arrives as the "param" string extra and is looked up
 * through DBManager. The title comes from the promotion's name, and the title bar gets a search
 * shortcut. A pager with exactly one page holds a ProductGridFragment. That fragment's "map"
 * argument carries the promotion's proGoods under the key "promoiton".
 */
package com.vellavik.caishen.ui.product

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.View
import android.widget.ImageView
import com.vellavik.caishen.R
import com.vellavik.caishen.base.BaseProductActivity
import com.vellavik.caishen.commons.UIHelp
import com.vellavik.caishen.db.DBManager
import com.vellavik.caishen.entity.Promotion
import com.vellavik.caishen.util.GsonUtil
import kotlinx.android.synthetic.main.activity_pro.*

class ProActivity : BaseProductActivity() {

    val list = arrayListOf("折扣", "买就送")
    private lateinit var promotion: Promotion
    private lateinit var promotionId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pro)
        goodsTvCart = findViewById<View>(R.id.goods_tv_cart) as ImageView
        // "param" must parse as an Int, or toInt throws. The !! throws if DBManager has no
        // promotion for that id.
        promotionId = intent.getStringExtra("param")
        promotion = DBManager.getPromotion(promotionId.toInt())!!
        titleBar.setTitle(promotion.proName)
        val adapter = GoogleMusicAdapter(supportFragmentManager)
        pager.adapter = adapter
        indicator.setViewPager(pager)
        titleBar.setRightImageResource(R.mipmap.search_quan)
        titleBar.setRightLayoutClickListener { UIHelp.goSearchActivity(this@ProActivity, null) }
    }

    // getItem is called by FragmentPagerAdapter when it needs a fragment for a position. Every
    // page gets the same filter.
    inner class GoogleMusicAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            val fragment = ProductGridFragment()
            val bundle = Bundle()
            val map = HashMap<String, String>()
            // The key is spelled "promoiton", the same spelling ProDiscountActivity uses.
            map["promoiton"] = promotion.proGoods
            bundle.putSerializable("map", GsonUtil.GsonString(map))
            fragment.arguments = bundle
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence? {
                // A single space gives the indicator an empty-looking label for the lone tab.
                return " "
        }

        override fun getCount(): Int {

            return 1
        }
    }

}
