/*
 * Binds recommended products to a list item: name, first-attribute price, number sold and a login
 * label, then loads the main image.
 */
package com.vellavik.caishen.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.seltalix.utilslibrary.util.loadUrl
import com.vellavik.caishen.R
import com.vellavik.caishen.app.AppContext
import com.vellavik.caishen.entity.Product
import com.vellavik.caishen.entity.ProductAttribute
import com.vellavik.caishen.util.BigDecimalUtil

class ProductRecomAdapter(data: List<Product>):BaseQuickAdapter<Product,BaseViewHolder>(R.layout.product_recom_item,
    data
){
    override fun convert(helper: BaseViewHolder, item: Product) {
        // getOrNull lets a product with no attributes still bind; its price is then passed on as
        // null.
        val pab: ProductAttribute? = item.productAttributes.getOrNull(0)
        helper.setText(R.id.tv_product_name, item.name)
            .setText(R.id.tv_price, BigDecimalUtil.removeBigDecimalZero(pab?.price))
            .setText(R.id.tv_sale, pab?.saleNum.toString()+"人已买")
            .setVisible(
                R.id.tv_islogo,
                !AppContext.getInstance().isLogin
            )
        val imageView = helper.getView<ImageView>(R.id.iv_product)
        imageView.loadUrl(item.mainImg)
    }
}
