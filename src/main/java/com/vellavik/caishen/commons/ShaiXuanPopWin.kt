/*
 * Builds a category filter popup from the view_shaixuan layout, in which a RecyclerView lists the
 * given categories through CategoryFilterAdapter. A reset button clears the checked state of every
 * category and of each one's children, then refreshes the list. A confirm button closes the
 * window. The window is kept in the object's popupWindow field so that the confirm handler can
 * reach it; each call replaces that field.
 */
package com.vellavik.caishen.commons

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.seltalix.utilslibrary.CommonPopupWindow
import com.vellavik.caishen.R
import com.vellavik.caishen.adapter.CategoryFilterAdapter
import com.vellavik.caishen.entity.Category

import stay4it.widgets.pull.MyLineItemDecoration

object ShaiXuanPopWin {
    /**
     * The confirm listener reads this field when it is clicked, so it dismisses the window from
     * the latest getCom call.
     */
    private lateinit var popupWindow: CommonPopupWindow
    fun getCom(mContext: Context, categoryList: List<Category>): CommonPopupWindow {

        popupWindow = CommonPopupWindow.Builder(mContext).setView(R.layout.view_shaixuan)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnimationStyle(R.style.take_photo_anim_name)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener { view, i ->
                    val mRecyclerView = view.findViewById<View>(R.id.pop_layout) as RecyclerView
                    mRecyclerView.layoutManager = LinearLayoutManager(mContext)

                    (view.findViewById<View>(R.id.pop_layout) as RecyclerView)
                            .addItemDecoration(MyLineItemDecoration())

                    val sadapter = CategoryFilterAdapter(categoryList)
                    (view.findViewById<View>(R.id.pop_layout) as RecyclerView).adapter = sadapter
                    (view.findViewById<View>(R.id.bt_reset) as Button).setOnClickListener {
                        // The reset changes the caller's Category objects directly, so their
                        // selections are cleared everywhere; each categoryArrayList must be
                        // non-null.
                        for (categor in categoryList) {
                            categor.setChecked(false)
                            for (category in categor.categoryArrayList) {
                                category.setChecked(false)
                            }
                        }

                        // The adapter holds the same list, so a redraw is enough to show the
                        // cleared checks.
                        sadapter.notifyDataSetChanged()
                    }
                    (view.findViewById<View>(R.id.bt_sure) as Button).setOnClickListener { popupWindow.dismiss() }
                }
                .setOutsideTouchable(true)
                .create()

        return popupWindow
    }
}
