/*
 * Loads each image URL from a mutable list into the item_grida_image view of an
 * item_upload_image_grida cell, leaving the view's size as the layout sets it.
 */
package com.vellavik.caishen.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.seltalix.utilslibrary.util.loadUrl
import com.vellavik.caishen.R

class orderManualContentAdapter(data: MutableList<String>?):
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_upload_image_grida, data) {


    /**
     * Position-based ids shift for every later item when an entry is inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        val view  : ImageView = helper.itemView.findViewById(R.id.item_grida_image)
        view.loadUrl(item)
    }
}
