/*
 * Shows every brand of one group in a three-column grid loaded once from the server. onCreate sets
 * up the title bar, builds the adapter over brandList and then calls getData. getData's success
 * callback replaces brandList's content and notifies the adapter. The click listener reads
 * brandList by position, which matches the rows because the adapter was created on that same list.
 */
package com.vellavik.caishen.ui.product

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.seltalix.utilslibrary.util.loadUrl
import com.vellavik.caishen.R
import com.vellavik.caishen.api.NetService
import com.vellavik.caishen.api.NetWorks
import com.vellavik.caishen.api.RetrofitUtils
import com.vellavik.caishen.base.BaseActivity
import com.vellavik.caishen.base.BeanServerReturn
import com.vellavik.caishen.commons.UIHelp
import com.vellavik.caishen.entity.ProductBrand
import com.vellavik.caishen.interfaces.CallbackListener
import com.vellavik.caishen.widget.MyTitleBar

/**
 * 品牌列表: every brand of one brand group ("更多" on the brand index). Extras "brandName" (the
 * group's name, shown as title) and "categoryId" (the group's id). A brand opens its products.
 */
class BrandListAllActivity : BaseActivity() {

    private val brandList = ArrayList<ProductBrand>()
    private lateinit var brandAdapter: BrandAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_brand_list_all)
        val titleBar = findViewById<MyTitleBar>(R.id.titleBar)
        titleBar.setTitle(intent.getStringExtra("brandName"))
        titleBar.setRightImageResource(R.mipmap.search_quan)
        titleBar.setRightLayoutClickListener { UIHelp.goSearchActivity(this@BrandListAllActivity, null) }

        brandAdapter = BrandAdapter(brandList)
        brandAdapter.setOnItemClickListener { _, _, position ->
            UIHelp.goBrandProductListActivity(this@BrandListAllActivity, brandList[position])
        }
        val rvBrand = findViewById<RecyclerView>(R.id.rv_brand)
        // A span count of 3 lays the brands out row by row, e.g. 7 brands fill two full rows and
        // one cell of a third.
        rvBrand.layoutManager = GridLayoutManager(this, 3)
        rvBrand.adapter = brandAdapter
        getData()
    }

    private fun getData() {
        val map = HashMap<String, String>()
        // The group id is sent back exactly as it came in the extra.
        map["categoryId"] = intent.getStringExtra("categoryId")
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService::class.java).brandList(map), object : CallbackListener() {
            override fun onSuccess(result: BeanServerReturn) {
                // Clear then addAll refills the list object the adapter holds; assigning a new
                // list would leave the adapter showing the old one.
                brandList.clear()
                brandList.addAll(result.getDecryptList(ProductBrand::class.java))
                brandAdapter.notifyDataSetChanged()
            }

            override fun onErron(code: Int, erro: String) {

            }

            override fun onFinsh() {

            }
        })
    }

    /**
     * Binds each grid cell to one ProductBrand, with its name as text and brandPic loaded into the
     * image. As a nested class, not an inner one, it holds no reference to the activity.
     */
    class BrandAdapter(data: List<ProductBrand>) : BaseQuickAdapter<ProductBrand, BaseViewHolder>(R.layout.item_brand_list_all, data) {
        override fun convert(helper: BaseViewHolder, item: ProductBrand) {
            helper.setText(R.id.tv_brand_name, item.brandName)
            helper.getView<ImageView>(R.id.iv_brand).loadUrl(item.brandPic)
        }
    }
}
