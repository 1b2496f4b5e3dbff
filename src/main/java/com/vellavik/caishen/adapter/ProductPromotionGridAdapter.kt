/*
 * Renders each promoted product as a grid card built from its first attribute, and lets the
 * shopper change that attribute's cart quantity from the card. On each bind, convert restores the
 * cart count from the local DBManager store into that attribute, then switches visibility among
 * the cost price, the count, the reduce button and the sold-out button. The add and reduce buttons
 * and the quantity popup all end in addCart. addCart hands the change to CheckBoxListener; its
 * success callback saves the returned CartResult locally, updates the same row views and posts an
 * EventBus event.
 */
package com.vellavik.caishen.adapter

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.seltalix.utilslibrary.util.loadUrl
import com.vellavik.caishen.R
import com.vellavik.caishen.app.AppContext
import com.vellavik.caishen.base.BeanServerReturn
import com.vellavik.caishen.commons.MessageEvent
import com.vellavik.caishen.commons.TakePhotoPopWin
import com.vellavik.caishen.commons.ViewUtil
import com.vellavik.caishen.db.DBManager
import com.vellavik.caishen.entity.CartResult
import com.vellavik.caishen.entity.Product
import com.vellavik.caishen.entity.ProductAttribute
import com.vellavik.caishen.interfaces.CallbackListener
import com.vellavik.caishen.listener.CheckBoxListener
import com.vellavik.caishen.util.BigDecimalUtil
import com.vellavik.caishen.util.DisplayUtil
import org.greenrobot.eventbus.EventBus
import pers.victor.ext.gone

class ProductPromotionGridAdapter(data: List<Product>?) :
    BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_product_pro_grid,data){
    override fun convert(
        helper: BaseViewHolder,
        item: Product
    ) {
        // Assumes every product has at least one attribute; with an empty productAttributes list
        // this indexing throws. Only the first attribute is shown and edited.
        var pab: ProductAttribute = item.productAttributes[0]
        val view = helper.itemView
        // The tv_islogo label is visible only while the user is not logged in.
        if (AppContext.getInstance().isLogin) {
            helper.getView<TextView>(R.id.tv_islogo).visibility = View.GONE
        } else {
            helper.getView<TextView>(R.id.tv_islogo).visibility = View.VISIBLE
        }
        // The cart count is looked up per attribute and user code on every bind and written back
        // into pab, so a recycled row shows the stored cart state rather than a stale count.
        val cartResult =
            DBManager.getCartResult(
                pab.attributeId,
                AppContext.getInstance().userCode.toString()
            )
        if (cartResult != null) {
            pab.goodsNum = cartResult.goodsNum
        } else {
            pab.goodsNum = 0
        }

        // The cost price shows only when it is present, above zero and the item is not yet in the
        // cart. Once the count is positive it is hidden, matching what addCart does after a
        // successful add.
        if (pab.costPrice != null && pab.costPrice.toDouble() > 0 && pab.goodsNum <= 0) {
            view.findViewById<TextView>(R.id.tv_cost_price).visibility=View.VISIBLE
            view.findViewById<TextView>(R.id.tv_cost_price).text=
                "￥" +
                        BigDecimalUtil.removeBigDecimalZero(pab.costPrice)
        } else {
            view.findViewById<TextView>(R.id.tv_cost_price).visibility=View.GONE
        }
        // A positive count shows the reduce button and the number; at zero both are gone, leaving
        // only the add button.
        if (pab.goodsNum > 0) {
            view.findViewById<ImageButton>(R.id.takeaway_b_itemReduce).visibility=View.VISIBLE
            view.findViewById<TextView>(R.id.takeaway_tv_itemGoodsNum).visibility=View.VISIBLE
            view.findViewById<TextView>(R.id.takeaway_tv_itemGoodsNum).text=
                pab.goodsNum.toString()
        } else {
            view.findViewById<ImageButton>(R.id.takeaway_b_itemReduce).visibility=View.GONE
            view.findViewById<TextView>(R.id.takeaway_tv_itemGoodsNum).visibility=View.GONE
        }
        // Only a remainNum of exactly 0 counts as sold out. The quantity row is made INVISIBLE
        // rather than GONE, so it keeps its space and the card height stays the same.
        if (pab.remainNum == 0) {
            view.findViewById<Button>(R.id.bt_sale_all).visibility=View.VISIBLE
            view.findViewById<LinearLayout>(R.id.takeaway_ll_itemNums).visibility=View.INVISIBLE
        }else{
            view.findViewById<Button>(R.id.bt_sale_all).visibility=View.GONE
            view.findViewById<LinearLayout>(R.id.takeaway_ll_itemNums).visibility=View.VISIBLE
        }

        // Tapping the count opens the bottom quantity picker instead of changing the count by one.
        view.findViewById<TextView>(R.id.takeaway_tv_itemGoodsNum).setOnClickListener {
            this.showPopFormBottom(
                view.findViewById<TextView>(R.id.tv_cost_price), pab,
                item.id.toString() + "",
                item.categoryId.toString() + "",
                pab.attributeId.toString() + "",
                pab.maxBuy,
                view.findViewById<ImageButton>(R.id.takeaway_b_itemReduce), view.findViewById<TextView>(R.id.takeaway_tv_itemGoodsNum),
                view.findViewById<ImageButton>(R.id.takeaway_b_itemAdd)
            )
        }




        // The add button passes null as num, while the reduce button passes "-1". CheckBoxListener
        // decides what each value does to the cart.
        view.findViewById<ImageButton>(R.id.takeaway_b_itemAdd).setOnClickListener {
            this.addCart(
                view.findViewById<TextView>(R.id.tv_cost_price), pab,
                item.id.toString() + "",
                item.categoryId.toString() + "", null, pab.attributeId.toString() + "",
                pab.maxBuy,
                view.findViewById<ImageButton>(R.id.takeaway_b_itemReduce), view.findViewById<TextView>(R.id.takeaway_tv_itemGoodsNum),
                view.findViewById<ImageButton>(R.id.takeaway_b_itemAdd)
            )
        }
        view.findViewById<ImageButton>(R.id.takeaway_b_itemReduce).setOnClickListener {
            this.addCart(
                view.findViewById<TextView>(R.id.tv_cost_price), pab,
                item.id.toString() + "",
                item.categoryId.toString() + "", "-1", pab.attributeId.toString() + "",
                pab.maxBuy,
                view.findViewById<ImageButton>(R.id.takeaway_b_itemReduce), view.findViewById<TextView>(R.id.takeaway_tv_itemGoodsNum),
                view.findViewById<ImageButton>(R.id.takeaway_b_itemAdd)
            )
        }



        helper.setText(R.id.tv_product_name, item.name)
            .setText(
                R.id.tv_price,
                "￥" +
                        BigDecimalUtil.removeBigDecimalZero(pab.price)
            )
        // The image is square, with a side of (screen width − 72dp) / 2. On a 1080px screen where
        // 72dp converts to 216px, each side is 432px.
        view.findViewById<ImageView>(R.id.iv_image).layoutParams.height=(DisplayUtil.getDisplayWidthPixels(mContext)- DisplayUtil.dip2px(mContext,72f))/2
        view.findViewById<ImageView>(R.id.iv_image).layoutParams.width=(DisplayUtil.getDisplayWidthPixels(mContext)- DisplayUtil.dip2px(mContext,72f))/2
        ViewUtil.setTextEmptyGong(view.findViewById<TextView>(R.id.tv_pro_desc), item.briefDesc)
        helper.getView<ImageView>(R.id.iv_image).loadUrl(
            item.mainImg
        )
    }



    /**
     * The stable id is the adapter position, so an id follows the slot rather than the product
     * when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    /**
     * Calls CheckBoxListener.onClick directly, so a programmatic change runs the same path as a
     * tap. The views passed in are updated only from the success callback.
     */
    private fun addCart(
        costPrice: TextView,
        pab: ProductAttribute,
        pId: String,
        cId: String,
        num: String?,
        patId: String,
        maxBuy: Int,
        takeawayBItemReduce: ImageButton,
        takeawayTvItemGoodsNum: TextView,
        takeawayBItemAdd: ImageButton,
    ){
        val callbackListener: CallbackListener =
            object : CallbackListener() {
                // Errors are ignored, so on failure the count and buttons keep their previous
                // state.
                override fun onErron(code: Int, erro: String) {}
                // The server result is decrypted into a CartResult and saved locally before the
                // views change. The next convert then reads this same count back from DBManager.
                override fun onSuccess(result: BeanServerReturn) {
                    var product: CartResult =
                        result.getDecryptObject(CartResult::class.java)!!
                    product.id = null
                    DBManager.insertUser(product)
                    if (product.goodsNum > 0) {
                        takeawayBItemReduce.visibility=View.VISIBLE
                        takeawayTvItemGoodsNum.visibility=View.VISIBLE
                        takeawayTvItemGoodsNum.text=product.goodsNum.toString() + ""
                        costPrice.gone()
                    } else {
                        takeawayBItemReduce.visibility=View.GONE
                        takeawayTvItemGoodsNum.visibility=View.GONE
                        if (pab.costPrice != null) {
                            if (pab.costPrice.toDouble() > 0) {
                                costPrice.visibility=View.VISIBLE

                            }
                        }
                    }
                    // Tells EventBus subscribers about the cart change with a MessageEvent
                    // carrying 2.
                    EventBus.getDefault().post(MessageEvent(2));
                }

                override fun onFinsh() {}
            }
        val checkBoxListener = CheckBoxListener(
            AppContext.getInstance(),
            mContext, maxBuy, pId + "", patId + "", num, callbackListener,
            takeawayTvItemGoodsNum
        )
        checkBoxListener.onClick()
    }

     /**
      * Shows the popup anchored at the bottom centre of the activity window. The view clicked
      * inside it carries the chosen quantity in its tag.
      */
     fun showPopFormBottom(
        costPrice: TextView,
        pab: ProductAttribute,
        pId: String,
        cId: String,
        patId: String,
        maxBuy: Int,
        takeawayBItemReduce: ImageButton,
        takeawayTvItemGoodsNum: TextView,
        takeawayBItemAdd: ImageButton,
    ) {
        val takePhotoPopWin: TakePhotoPopWin = TakePhotoPopWin(mContext)
        takePhotoPopWin.setOnClick {
            var t = it.tag
            var goodNum: Int
            // A missing tag means 0. A tag that is not an Int makes the cast throw.
            if (t != null) {
                goodNum = t as Int
            } else {
                goodNum = 0
            }
            // The chosen quantity goes as num, for example tag 3 becomes "3". The popup closes
            // right after the request starts, before any result arrives.
            addCart(
                costPrice, pab, pId, cId, goodNum.toString() + "", patId,
                maxBuy, takeawayBItemReduce, takeawayTvItemGoodsNum, takeawayBItemAdd
            )
            takePhotoPopWin.dismiss()
        }
        // mContext must be an Activity, or this cast throws.
        val window = (mContext as Activity).window
        takePhotoPopWin.showAtLocation(
            window?.decorView,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0
        )
    }
}
