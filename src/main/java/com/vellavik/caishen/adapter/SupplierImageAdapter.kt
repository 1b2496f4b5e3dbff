/*
 * Binds each image URL in the list to an item_image1 cell, sizing its ImageView to 95 by 70 dp
 * before loading the URL into it.
 */
package com.vellavik.caishen.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vellavik.caishen.util.DisplayUtil
import com.seltalix.utilslibrary.util.loadUrl
import com.vellavik.caishen.R

class SupplierImageAdapter(data: List<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image1, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        val viewById: ImageView = helper.getView(R.id.simple_image)
        viewById.layoutParams.width = DisplayUtil.dip2px(mContext, 95f)
        viewById.layoutParams.height = DisplayUtil.dip2px(mContext, 70f)
        viewById.loadUrl(item)
    }

    /**
     * Item ids are the adapter positions, so an id follows the slot in the list rather than the
     * URL shown there.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
