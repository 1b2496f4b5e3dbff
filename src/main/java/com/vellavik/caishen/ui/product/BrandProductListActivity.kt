/*
 * Shows the products of one brand, passed in the "brand" Parcelable extra. onCreate reads the
 * brand, sets the title and the search button, then asks the server for that brand's promotion
 * categories. On success, the flattened category list and the request map, as a JSON string, are
 * packed into a ProductFmt. That fragment is added to pinnedListView. Nothing is added on error,
 * so the container stays empty.
 */
package com.vellavik.caishen.ui.product

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.vellavik.caishen.R
import com.vellavik.caishen.api.NetService
import com.vellavik.caishen.api.NetWorks
import com.vellavik.caishen.api.RetrofitUtils
import com.vellavik.caishen.base.BaseProductActivity
import com.vellavik.caishen.base.BeanServerReturn
import com.vellavik.caishen.commons.CommonUtils
import com.vellavik.caishen.commons.UIHelp
import com.vellavik.caishen.entity.Category
import com.vellavik.caishen.entity.ProductBrand
import com.vellavik.caishen.interfaces.CallbackListener
import com.vellavik.caishen.ui.fmt.ProductFmt
import com.vellavik.caishen.util.GsonUtil
import kotlinx.android.synthetic.main.activity_brand_product_list.*
import java.util.TreeMap

class BrandProductListActivity : BaseProductActivity() {

    /**
     * Set from the intent in onCreate before getShangpinFenleiData reads brand.id and
     * brand.brandName.
     */
    private lateinit var brand: ProductBrand

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_brand_product_list)
        brand = intent.getParcelableExtra("brand")
        goodsTvCart = findViewById<View>(R.id.goods_tv_cart) as ImageView
        titleBar.setRightImageResource(R.mipmap.search_quan)
        titleBar.setRightLayoutClickListener { UIHelp.goSearchActivity(this@BrandProductListActivity, null) }
        titleBar.setTitle(brand.brandName)
        getShangpinFenleiData()
    }

    private fun getShangpinFenleiData() {
        // TreeMap keeps the keys sorted, so the JSON built from this map always lists "all" before
        // "brandId".
        val map = TreeMap<String, String>()
        map["brandId"] = brand.id.toString()
        // Both keys carry the same brand id.
        map["all"] = brand.id.toString()
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService::class.java).promotionCategory(map), object : CallbackListener() {
            override fun onSuccess(result: BeanServerReturn) {
                val categoriesRootList = result.getDecryptList(Category::class.java)
                val bundle = Bundle()
                bundle.putParcelableArrayList("categoryList", CommonUtils.joinCategoryList(categoriesRootList))
                // The same filters used for the category request are passed on as the fragment's
                // "map" argument.
                bundle.putSerializable("map", GsonUtil.GsonString(map))
                val fmt = ProductFmt()
                fmt.arguments = bundle
                // A new ProductFmt is added on each successful response. getShangpinFenleiData is
                // called only from onCreate.
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(R.id.pinnedListView, fmt)
                transaction.commit()
            }

            override fun onErron(code: Int, erro: String) {

            }

            override fun onFinsh() {

            }
        })
    }

}
