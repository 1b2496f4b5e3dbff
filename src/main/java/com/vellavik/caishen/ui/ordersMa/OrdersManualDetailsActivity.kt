/*
 * Shows one manual order, read from the intent extra "manualOrders". Its images go in a
 * three-column grid that opens a gallery when tapped, and its text becomes a numbered list. Its
 * remark and time are shown as given, and a contact block comes from the logged-in user.
 */
package com.vellavik.caishen.ui.ordersMa

import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vellavik.caishen.R
import com.vellavik.caishen.adapter.ImageAdapter
import com.vellavik.caishen.base.BaseActivity
import com.vellavik.caishen.commons.CommonUtils
import com.vellavik.caishen.commons.UIHelp
import com.vellavik.caishen.entity.ManualOrders
import kotlinx.android.synthetic.main.activity_orders_manual_details.*
import pers.victor.ext.gone

class OrdersManualDetailsActivity : BaseActivity() {

    lateinit var manualOrders: ManualOrders
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_orders_manual_details)
        // The cast throws if the extra is missing or is not a ManualOrders, so callers must always
        // supply it.
        manualOrders = intent.getParcelableExtra<Parcelable>("manualOrders") as ManualOrders
        // A null or empty images value hides the grid, and no adapter is set.
        if (manualOrders.images == null || manualOrders.images.isEmpty()) {
            rv_img.gone()
        } else {
            rv_img.setLayoutManager(GridLayoutManager(this, 3))
            val list = CommonUtils.getList(manualOrders.images)
            val imageAdapter = ImageAdapter(list)
            imageAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                    // The gallery gets the same list as the adapter, so the tapped position
                    // selects the same image.
                    UIHelp.goGalleryFileActivity(this@OrdersManualDetailsActivity, false, position, list)
                }
            }
            rv_img.setAdapter(imageAdapter)
        }


        var text = ""
        // Numbering starts at 1, as in the list. For example, items "a" and "b" give "1、a\n\n2、b\n\n",
        // including the trailing blank line.
        for ((i, s) in CommonUtils.getList(manualOrders.text).withIndex()) {
            text += (i + 1).toString() + "、" + s + "\n\n"
        }
        rv_content.text = text

        tv_order_remark.text = manualOrders.remark
        tv_add_time.text = manualOrders.addTime.toString() + ""
        // Name, mobile and address come from ac.getLoginUser(), not from manualOrders.
        tv_address.text = ac.getLoginUser().getName() + "              " + ac.getLoginUser().getMobile() + "\n\n" + ac.getLoginUser().getAddress()
    }
}
