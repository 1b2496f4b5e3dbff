/*
 * Fills a grid of promotion tiles with each promotion's name, description and picture loaded from
 * its URL.
 */
package com.vellavik.caishen.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.seltalix.utilslibrary.util.loadUrl
import com.vellavik.caishen.R
import com.vellavik.caishen.entity.Promotion

class ProgramHotTagsAdapter(data: List<Promotion>?) : BaseQuickAdapter<Promotion, BaseViewHolder>(R.layout.item_published_grida, data) {

    override fun convert(helper: BaseViewHolder, item: Promotion) {
        helper.setText(R.id.tv_menu_title, item.proName)
            .setText(R.id.tv_menu_desc, item.proDesc)
        helper.getView<ImageView>(R.id.iv_menu).loadUrl(item.proPic)
    }


    /**
     * Item ids are plain positions, so an id names a slot, not a particular promotion.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
