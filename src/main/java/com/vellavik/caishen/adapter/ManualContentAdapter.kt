/*
 * Lists manual text entries, each row prefixed with a numeric label taken from its adapter
 * position.
 */
package com.vellavik.caishen.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vellavik.caishen.R

class ManualContentAdapter (data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_manual_content, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        // adapterPosition starts at zero, so the first entry is labelled "0 . ".
        helper.setText(R.id.tv_no,"${helper.adapterPosition} . ")
            .setText(R.id.et_text,item)

    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
