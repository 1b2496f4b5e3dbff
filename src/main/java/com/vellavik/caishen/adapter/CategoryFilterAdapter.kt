/*
 * Binds each Category to a list row showing its name and a nested GridView of its sub-categories.
 * Each bind builds a fresh ShaiXuanNameAdapter over that category's categoryArrayList and attaches
 * it to the row's grid.
 */
package com.vellavik.caishen.adapter

import android.widget.GridView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vellavik.caishen.R
import com.vellavik.caishen.entity.Category

class CategoryFilterAdapter (data: List<Category>?) : BaseQuickAdapter<Category, BaseViewHolder>(R.layout.item_product_category_filter, data) {

    /**
     * Replaced on every bind, so it only ever holds the adapter of the most recently bound row.
     */
    private lateinit var filterAdapter : ShaiXuanNameAdapter


    override fun convert(helper: BaseViewHolder, item: Category) {

        helper.setText(R.id.tv_category_name,item.name)

        // Rows without sub-categories clear the grid adapter a recycled row may still hold.
        if (item.categoryArrayList!=null){
            filterAdapter = ShaiXuanNameAdapter(mContext,item.categoryArrayList)

            helper.getView<GridView>(R.id.gv_pro_att).adapter = filterAdapter
        }else{
            helper.getView<GridView>(R.id.gv_pro_att).adapter = null
        }
    }

    /**
     * The ID is just the row position, so it follows the slot rather than the Category and changes
     * when items are inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
