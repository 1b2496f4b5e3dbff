/*
 * Shows a list of SupplierImage entries in item_image1 cells, forcing each ImageView to a 100 by
 * 100 dp square and loading the entry's url field into it.
 */
package com.vellavik.caishen.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vellavik.caishen.util.DisplayUtil
import com.seltalix.utilslibrary.util.loadUrl
import com.vellavik.caishen.R
import com.vellavik.caishen.entity.SupplierImage

class SupplierNoticeImageAdapter(data: List<SupplierImage>?) :
    BaseQuickAdapter<SupplierImage, BaseViewHolder>(R.layout.item_image1, data) {

    override fun convert(helper: BaseViewHolder, item: SupplierImage) {
        val viewById: ImageView = helper.getView(R.id.simple_image)
        viewById.layoutParams.width = DisplayUtil.dip2px(mContext, 100f)
        viewById.layoutParams.height = DisplayUtil.dip2px(mContext, 100f)
        viewById.loadUrl(item.url)
    }

    /**
     * Ids are positions, so inserting or removing an image changes the ids of every image after
     * it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
