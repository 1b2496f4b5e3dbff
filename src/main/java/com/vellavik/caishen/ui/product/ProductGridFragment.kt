/*
 * Shows a paged product list as a two-column staggered grid, loading each page from the server
 * with the filter parameters passed in the fragment's "map" argument. Each cell is bound from the
 * product's first attribute, and the cart count stored in DBManager decides whether the reduce
 * button, the count and the cost price are shown. Add, reduce and the quantity popup all go
 * through addCart, which hands the request to CheckBoxListener. On success it stores the returned
 * cart row, updates that cell's views in place and posts a MessageEvent. onCreate must have set
 * the filter map before getNetData runs.
 */
package com.vellavik.caishen.ui.product

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.seltalix.utilslibrary.util.loadUrl
import com.vellavik.caishen.R
import com.vellavik.caishen.api.NetService
import com.vellavik.caishen.api.NetWorks
import com.vellavik.caishen.api.RetrofitUtils
import com.vellavik.caishen.app.AppContext
import com.vellavik.caishen.base.BaseListFragment
import com.vellavik.caishen.base.BeanServerReturn
import com.vellavik.caishen.commons.MessageEvent
import com.vellavik.caishen.commons.TakePhotoPopWin
import com.vellavik.caishen.commons.UIHelp
import com.vellavik.caishen.commons.ViewUtil
import com.vellavik.caishen.db.DBManager
import com.vellavik.caishen.entity.CartResult
import com.vellavik.caishen.entity.Product
import com.vellavik.caishen.entity.ProductAttribute
import com.vellavik.caishen.interfaces.CallbackListener
import com.vellavik.caishen.listener.CheckBoxListener
import com.vellavik.caishen.util.BigDecimalUtil
import com.vellavik.caishen.util.DisplayUtil
import com.vellavik.caishen.util.GsonUtil

import org.greenrobot.eventbus.EventBus

import pers.victor.ext.gone
import pers.victor.ext.visiable

class ProductGridFragment:BaseListFragment<Product>() {
    /**
     * Filter parameters parsed from the "map" JSON argument; they are copied into every page
     * request.
     */
    private lateinit var extandMap:Map<*,*>
    /**
     * Sort value sent as "orders"; nothing in this class changes it from 1.
     */
    private var orders:Int=1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = getArguments()
        if (arguments != null) {
            // The argument must be a JSON object string; Gson turns it into a generic Map.
            extandMap = GsonUtil.GsonToBean(arguments.get("map") as String,Map::class.java)
        }
    }

    /**
     * Two columns laid out vertically, so cells of different heights stagger.
     */
    override fun getLayoutManager(): RecyclerView.LayoutManager = StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)
    override fun getItemDecoration(): RecyclerView.ItemDecoration? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        // Each row is inflated from this layout and filled in by convertData.
        setUpAdapter(R.layout.item_product_pro_grid)
    }

    /**
     * Builds a fresh request map each call, so page and sort always override any keys of the same
     * name in extandMap.
     */
    override fun getNetData(isRefresh: Boolean) {
        super.getNetData(isRefresh)
        var map=HashMap<String,String>()
        // An unchecked cast, so the request map expects every key and value from the argument JSON
        // to be a string.
        map.putAll(extandMap as Map<out String, String>)
        map.put("page",currentPage.toString())
        map.put("orders",orders.toString())
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService::class.java).getProductList(map),object :CallbackListener(){
            override fun onSuccess(result: BeanServerReturn) {
                // The decrypted list goes to the base class, while onErron reports failure through
                // onNetFaile.
                onNetSuccess(result.getDecryptList(Product::class.java))
            }

            override fun onErron(code: Int, erro: String) {
                onNetFaile()
            }

            override fun onFinsh() {

            }
        })
    }

    override fun convertData(helper: BaseViewHolder, item: Product) {
        super.convertData(helper, item)
        // Only the first attribute is used, so the product needs at least one attribute for price,
        // stock and cart count.
        val pab = item.productAttributes.get(0)

        val itemView = helper.itemView
        // The tv_islogo label is visible only while no user is logged in.
        if(AppContext.getInstance().isLogin){
            itemView.findViewById<TextView>(R.id.tv_islogo).gone()
        }else{
            itemView.findViewById<TextView>(R.id.tv_islogo).visiable()
        }

        // The count comes from the local database, keyed by attribute id and user code. When no
        // row exists it resets to 0, so a recycled cell never keeps a stale count.
        val cartResult = DBManager.getCartResult(pab.attributeId, AppContext.getInstance().getUserCode().toString())
        if(cartResult!=null)
            pab.goodsNum = cartResult.goodsNum
        else
            pab.goodsNum=0

        // The cost price shows only when it is positive and nothing is in the cart; for example
        // costPrice 12 with goodsNum 0 shows it, and goodsNum 1 hides it.
        if(pab.costPrice!=null && pab.costPrice.toDouble()>0 && pab.goodsNum<=0){
            itemView.findViewById<TextView>(R.id.tv_cost_price).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_cost_price).text = "\uffe5"+ BigDecimalUtil.removeBigDecimalZero(pab!!.costPrice)
        }else{
            itemView.findViewById<TextView>(R.id.tv_cost_price).visibility=View.GONE
        }

        // The reduce button and the count are shown together only for a positive count.
        if(pab.goodsNum > 0){
            itemView.findViewById<ImageButton>(R.id.takeaway_b_itemReduce).visibility=View.VISIBLE
            itemView.findViewById<TextView>(R.id.takeaway_tv_itemGoodsNum).visibility=View.VISIBLE
            itemView.findViewById<TextView>(R.id.takeaway_tv_itemGoodsNum).text = ""+pab.goodsNum
        }else{
            itemView.findViewById<ImageButton>(R.id.takeaway_b_itemReduce).visibility=View.GONE
            itemView.findViewById<TextView>(R.id.takeaway_tv_itemGoodsNum).visibility=View.GONE
        }

        // When sold out, the quantity controls become INVISIBLE rather than GONE, so they keep
        // their space while the sold-out button shows.
        if(pab.remainNum==0){
            itemView.findViewById<Button>(R.id.bt_sale_all).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.takeaway_ll_itemNums).visibility = View.INVISIBLE
        }else{
            itemView.findViewById<Button>(R.id.bt_sale_all).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.takeaway_ll_itemNums).visibility = View.VISIBLE
        }

        // Tapping the count opens the bottom popup to choose a quantity for this attribute.
        itemView.findViewById<TextView>(R.id.takeaway_tv_itemGoodsNum).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                showPopFormBottom(
                    itemView.findViewById(R.id.tv_cost_price),
                    pab,
                    "" + item.id,
                    item.categoryId.toString(),
                    "" + pab.attributeId,
                    pab.maxBuy,
                    itemView.findViewById(R.id.takeaway_b_itemReduce),
                    itemView.findViewById(R.id.takeaway_tv_itemGoodsNum),
                    itemView.findViewById(R.id.takeaway_b_itemAdd)

                )
            }
        })

        // Add passes a null num, while reduce below passes "-1"; CheckBoxListener receives
        // whichever is given.
        itemView.findViewById<ImageButton>(R.id.takeaway_b_itemAdd).setOnClickListener(object :View.OnClickListener {
            override fun onClick(v: View?) {
                addCart(itemView.findViewById(R.id.tv_cost_price),
                    pab, "" + item.id, item.categoryId.toString(),null, "" + pab!!.attributeId, pab.maxBuy,
                    itemView.findViewById(R.id.takeaway_b_itemReduce),
                    itemView.findViewById(R.id.takeaway_tv_itemGoodsNum),
                    itemView.findViewById(R.id.takeaway_b_itemAdd)
                )
            }
        })

        itemView.findViewById<ImageButton>(R.id.takeaway_b_itemReduce).setOnClickListener(object :View.OnClickListener {
            override fun onClick(v: View?) {
                addCart(itemView.findViewById(R.id.tv_cost_price),
                    pab, "" + item.id,item.categoryId.toString(), "-1", "" + pab.attributeId, pab.maxBuy,
                    itemView.findViewById(R.id.takeaway_b_itemReduce),
                    itemView.findViewById(R.id.takeaway_tv_itemGoodsNum),
                    itemView.findViewById(R.id.takeaway_b_itemAdd)
                )
            }
        })

        helper.setText(R.id.tv_product_name,item.name)
            .setText(R.id.tv_price,"\uffe5"+ BigDecimalUtil.removeBigDecimalZero( pab!!.price))

        ViewUtil.setTextEmptyGong(itemView.findViewById(R.id.tv_pro_desc),item.briefDesc)
        // square image: half of the screen width minus the margins
        val iv = itemView.findViewById<ImageView>(R.id.iv_image)
        // Square side length; for example, with a 1080 px screen and dip2px giving 108 px for 36
        // dp, (1080 - 108) / 2 = 486 px.
        iv.layoutParams.height = (DisplayUtil.getDisplayWidthPixels(context) - DisplayUtil.dip2px(context,36f)) / 2;
        iv.layoutParams.width = (DisplayUtil.getDisplayWidthPixels(context) - DisplayUtil.dip2px(context,36f)) / 2;
        (helper.getView<View>(R.id.iv_image) as ImageView).loadUrl(item.getMainImg());
    }

    override fun onItemClick(view: View, position: Int) {
        super.onItemClick(view, position)
        // Opens the detail screen for the product at the tapped position in mDataList.
        UIHelp.goProductDetialsActivity(activity, mDataList.get(position))
    }

    /**
     * Updates the cell's views directly from the server reply instead of rebinding the adapter
     * row, so it needs the views that belong to that cell.
     */
    private fun addCart(costPrice:TextView,
                        pab:ProductAttribute,pId: String,cId:String?, num:String?, patId: String,
                        maxBuy:Int,takeawayBItemReduce:ImageButton,takeawayTvItemGoodsNum:TextView,takeawayBItemAdd:ImageButton){
        val callbackListener = object :CallbackListener(){
            override fun onSuccess(result: BeanServerReturn) {
                // The reply must decrypt to a CartResult, because the non-null assertion throws
                // otherwise.
                var cartResult = result.getDecryptObject(CartResult::class.java)!!
                // The id is cleared before the row is written to DBManager.
                cartResult.id=null
                DBManager.insertUser(cartResult)

                // Mirrors convertData: a positive count shows the reduce button and the count, and
                // hides the cost price.
                if(cartResult.goodsNum > 0){
                    takeawayBItemReduce.visibility= View.VISIBLE
                    takeawayTvItemGoodsNum.visibility=View.VISIBLE
                    takeawayTvItemGoodsNum.text = ""+cartResult.goodsNum
                    costPrice.gone()
                }else{
                    takeawayBItemReduce.visibility= View.GONE
                    takeawayTvItemGoodsNum.visibility=View.GONE
                  // The cost price comes back only when it is positive.
                  if(pab.costPrice !=null && pab.costPrice.toDouble()>0){
                      costPrice.visibility = View.VISIBLE
                  }
                }
                // Posted after every successful change so other listeners can react to the cart
                // update.
                EventBus.getDefault().post(MessageEvent(2))
            }

            // Failures leave the cell's views unchanged.
            override fun onErron(code: Int, erro: String) {
            }

            override fun onFinsh() {

            }
        }
        // All the request details go to CheckBoxListener, and onClick starts the cart request,
        // whose result comes back through callbackListener.
        var checkBoxListener =
            CheckBoxListener(ac, activity,maxBuy, ""+pId,""+patId, num, callbackListener,takeawayTvItemGoodsNum)
        checkBoxListener.onClick()
    }

    //点击加入购物车，弹出窗体
    fun showPopFormBottom(costPrice:TextView,pab:ProductAttribute,pId: String,cId:String, patId: String,
                          maxBuy:Int,takeawayBItemReduce:ImageButton,takeawayTvItemGoodsNum:TextView,takeawayBItemAdd:ImageButton) {
        // A new popup is built on each tap; its click handler calls addCart and then dismisses it.
        var takePhotoPopWin = TakePhotoPopWin(activity)
        takePhotoPopWin.setOnClick(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The clicked view's tag is read as an Int quantity, or 0 when no tag is set, and
                // sent to addCart as the num string.
                val tag = if(v!!.tag!=null) v!!.tag as Int else 0
                addCart(costPrice,pab,pId, cId, ""+""+tag.toString(), patId, maxBuy, takeawayBItemReduce, takeawayTvItemGoodsNum,takeawayBItemAdd)
                takePhotoPopWin.dismiss()
            }
        })

        //showAtLocation(View parent, int gravity, int x, int y)
        val decorView = activity?.window?.decorView
        // Shown at the bottom of the activity window, centred horizontally, with no offset.
        takePhotoPopWin.showAtLocation(decorView,Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }
}
