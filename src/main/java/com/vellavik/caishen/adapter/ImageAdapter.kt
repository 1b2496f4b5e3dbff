/*
 * Shows a list of image URL strings, one per row, by loading each into the row's ImageView.
 */
package com.vellavik.caishen.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.seltalix.utilslibrary.util.loadUrl
import com.vellavik.caishen.R

class ImageAdapter (data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_upload_image, data) {
    override fun convert(helper: BaseViewHolder, item: String) {

        // The loadUrl extension receives the row's string directly as the image source.
        helper.itemView.findViewById<ImageView>(R.id.item_grida_image).loadUrl(item)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
