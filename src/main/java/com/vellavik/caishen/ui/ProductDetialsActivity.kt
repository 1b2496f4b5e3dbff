/*
 * Shows a product detail screen that starts from a product passed in the launching intent, asks
 * the server for its full details and, on success, fills the screen with images, attributes,
 * description, supplier and flash-sale state. Each attribute becomes a radio button whose id
 * equals its list position. Choosing one makes it the current attribute and refreshes price, stock
 * and cart count. Add, reduce and typed quantity changes all go through CheckBoxListener with one
 * shared callback, which stores the cart result locally, updates the count and posts an event.
 * Favorites, recommendations and the supplier phone come from separate requests that change the
 * screen only when they succeed.
 */
package com.vellavik.caishen.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import com.vellavik.caishen.R
import com.vellavik.caishen.adapter.GoodsImgPagerAdapter
import com.vellavik.caishen.adapter.ProductRecomAdapter
import com.vellavik.caishen.api.Apis
import com.vellavik.caishen.api.NetService
import com.vellavik.caishen.api.NetWorks
import com.vellavik.caishen.api.RetrofitUtils
import com.vellavik.caishen.base.BaseProductActivity
import com.vellavik.caishen.base.BeanServerReturn
import com.vellavik.caishen.commons.CartUtil
import com.vellavik.caishen.commons.CommonUtils
import com.vellavik.caishen.commons.MessageEvent
import com.vellavik.caishen.commons.TakePhotoPopWin
import com.vellavik.caishen.commons.UIHelp
import com.vellavik.caishen.db.DBManager
import com.vellavik.caishen.entity.CartResult
import com.vellavik.caishen.entity.Product
import com.vellavik.caishen.entity.ProductAttribute
import com.vellavik.caishen.entity.Supplier
import com.vellavik.caishen.interfaces.CallbackListener
import com.vellavik.caishen.listener.CheckBoxListener
import com.vellavik.caishen.ui.supplier.SupplierDetailActivity
import com.vellavik.caishen.util.BigDecimalUtil
import com.vellavik.caishen.util.CalendarUtil
import com.vellavik.caishen.util.DisplayUtil
import com.vellavik.caishen.util.ListUtils
import com.vellavik.caishen.util.PicassoUtils
import com.vellavik.caishen.util.StringUtils
import com.vellavik.caishen.util.ToastUtils
import kotlinx.android.synthetic.main.activity_product_detials.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal
import java.util.Calendar

/**
 * 功能：商品详情页
 */
class ProductDetialsActivity : BaseProductActivity() {


    /**
     * Starts as the intent's product and is replaced by the first item of the detail response
     * before showData runs; most methods dereference it with !!, so it must be set before they are
     * called.
     */
    private var product: Product? = null
    /**
     * The attribute currently chosen in rg_choose_attribute, assigned by the radio listener; the
     * add, reduce and typed-quantity handlers read its maxBuy and attributeId when clicked.
     */
    private var productAttributesBean: ProductAttribute? = null
    /**
     * Shared by the add, reduce and popup handlers; it is assigned in onCreate and read only when
     * those views are clicked.
     */
    private var callbackListener: CallbackListener? = null
    /**
     * Filled from the server product in showData; a radio button's checked id is used directly as
     * an index into this list.
     */
    private var productAttributesBeanList: List<ProductAttribute>? = null

    /**
     * The click handlers are attached before product is read, which works because their lambdas
     * only dereference product and the attribute when clicked; the recommendation request uses the
     * intent product, while the detail request later replaces it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_detials)
        viewClick()

        product = intent.getParcelableExtra("product")

        productDetials()
        productRecom()
        callbackListener = object : CallbackListener() {
            override fun onSuccess(result: BeanServerReturn) {

                // Handles a successful cart change: the id is cleared before the result goes to
                // DBManager.insertUser, the shown count follows the returned goodsNum, and
                // MessageEvent(2) tells other EventBus subscribers that the cart changed.
                val cartResult = result.getDecryptObject(CartResult::class.java)
                cartResult!!.setId(null)
                DBManager.insertUser(cartResult)
                showCartNum(cartResult.getGoodsNum())
                EventBus.getDefault().post(MessageEvent(2))
            }

            override fun onErron(code: Int, erro: String) {

            }

            override fun onFinsh() {}
        }

    }

    /**
     * Builds one image per URL, with the main image first and then the entries CommonUtils.getList
     * returns for otherImg.
     */
    private fun showImageView() {
        val imgViewList = ArrayList<ImageView>()
        val arrayList = ArrayList<String>()
        arrayList.add(product!!.mainImg)
        arrayList.addAll(CommonUtils.getList(product!!.otherImg))
        for (i in arrayList.indices) {

            val iv = ImageView(this)
            iv.scaleType = ImageView.ScaleType.CENTER_CROP
            PicassoUtils.loadImage(this, arrayList.get(i), iv)

            imgViewList.add(iv)
        }
        //使用ViewPager适配器
        val adapter = GoodsImgPagerAdapter(this, imgViewList, arrayList)
        // The same URL list goes to the adapter and to the gallery, so a page index from the pager
        // addresses the same picture in both.
        goods_vp_img.adapter = adapter

        //ViewPager添加滑动监听
        goods_vp_img.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {

            }

            override fun onPageSelected(i: Int) {
                // Keeps the page label one-based: with a main image and two others, the first page
                // reads "1/3" and swiping once gives "2/3".
                goods_tv_page.text = (i + 1).toString() + "/" + imgViewList.size
            }

            override fun onPageScrollStateChanged(i: Int) {

            }
        })

        goods_tv_page.text = (goods_vp_img.currentItem + 1).toString() + "/" + imgViewList.size

        //点击图片实现
        goods_tv_page.setOnClickListener {
            // The click is bound to the page label, and it opens the gallery at the pager's
            // current index.
            UIHelp.goGalleryUrlActivity(this, goods_vp_img.currentItem, arrayList)
        }
    }


    /**
     * 显示购物车数量
     */
    private fun showCartNum(goodsNum: Int) {
        // Storing the count on the current attribute lets showAttData restore it when the user
        // switches back to that attribute.
        productAttributesBean?.goodsNum = goodsNum
        // A count of 0 or less hides both the reduce button and the number, leaving only the add
        // button.
        if (goodsNum > 0) {
            takeaway_b_itemReduce.visibility = View.VISIBLE
            takeaway_tv_itemGoodsNum.visibility = View.VISIBLE
            takeaway_tv_itemGoodsNum.text = "" + goodsNum.toString()
        } else {
            takeaway_b_itemReduce.visibility = View.GONE
            takeaway_tv_itemGoodsNum.visibility = View.GONE
        }
    }

    /**
     * 加载商品详情数据
     */
    private fun showData() {

        // tv_islogo is shown only to users who are not logged in.
        if (ac.isLogin)
            tv_islogo.visibility = View.GONE
        else
            tv_islogo.visibility = View.VISIBLE

        //供应商不为空
        if (product!!.supplierId != null) {
            //设置供应商按钮
            titleBar.setRightButtonText("进入店铺")
            //获取供应商信息
            getSupplierData()
            // The supplier screen receives the product's supplierId under the key "id".
            titleBar.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {

                    val intent = Intent()
                    intent.setClass(this@ProductDetialsActivity, SupplierDetailActivity::class.java)
                    intent.putExtra("id", product?.supplierId)
                    startActivity(intent)
                }
            })
        }

        //获取该商品的属性名称
        productAttributesBeanList = product!!.productAttributes

        // CartUtil fills the bottom bar views that show the buy button and the cart count.
        CartUtil.showCartBottom(ac, this, goods_tv_buy, goods_num, goods_tv_cartNum)

        tv_name.setText(product!!.name + product!!.getBriefDesc())

        // The name gets the brief description appended only when that description is not blank.
        if (StringUtils.isNotBlank(product!!.getBriefDesc())) {
            tv_name.setText(product!!.name + product!!.getBriefDesc())
        } else {
            tv_name.setText(product!!.name)
        }

        //别名不为空
        if (StringUtils.isNotBlank(product!!.getAlias())) {
            tv_alias.visibility = View.VISIBLE
            tv_alias.text = "别名：" + product!!.getAlias()
        } else {
            tv_alias.visibility = View.GONE
        }
        // This text is replaced again by showAttData as soon as an attribute is checked.
        tv_desc.text = product!!.pDesc
        showCollect()

        //加载产品属性图片
        showImageView()

        //显示产品属性及选择
        for (i in productAttributesBeanList!!.indices) {
            // One radio button per attribute; setRaidBtnAttribute gives the button the id i, so
            // the checked id equals the list position.
            val productAttributesBean = productAttributesBeanList!![i]
            val rb = RadioButton(this)
            setRaidBtnAttribute(rb, productAttributesBean.getAttributeValue(), i)
            rg_choose_attribute.addView(rb)
        }

        //属性监听
        rg_choose_attribute.setOnCheckedChangeListener { radioGroup, i -> this@ProductDetialsActivity.productAttributesBean = productAttributesBeanList!![i]
            showAttData()
        }
        // The listener is set first so that this call runs it, which sets productAttributesBean
        // and draws the first attribute's data.
        rg_choose_attribute.check(0)//默认第一个属性

        //如果属性值大于1就显示
        if (productAttributesBeanList!!.size <= 1) {
            // With one attribute the selector is hidden, but that attribute is still checked and
            // drives the price and stock shown.
            ll_att.visibility = View.GONE
        }

        //webView加载网页
        if (!StringUtils.isBlank(product!!.getHtmlDesc())) {

            // The HTML description is loaded as a string with a null base URL, UTF-8 encoding and
            // JavaScript enabled.
            val webSettings = wv_html_desc.getSettings()
            webSettings.setDefaultTextEncodingName("UTF-8")//字符编码
            webSettings.setJavaScriptEnabled(true)//使能JavaScript
            wv_html_desc.loadDataWithBaseURL(null, product!!.getHtmlDesc(), "text/html", "UTF-8", null)
        } else {
            wv_html_desc.visibility = View.GONE
        }

        //秒杀
        if ("1" == product!!.getPromoitonId()) {
            // Both bounds are built by CalendarUtil.getHourCalendar from values that CommonUtils
            // reads with this context, passing 0 and 0 as the last two arguments.
            val startCalendar = CalendarUtil.getHourCalendar(CommonUtils.getSecStartTime(this), 0, 0)
            val endCalendar = CalendarUtil.getHourCalendar(CommonUtils.getSecEndTime(this), 0, 0)
            // Calendar.compareTo returns -1, 0 or 1: before the start the notice reads "尚未开始",
            // after the end it reads "抢购结束", and in both cases the quantity controls are hidden.
            if (Calendar.getInstance().compareTo(startCalendar) == -1) {
                bt_sale_all.visibility = View.VISIBLE
                bt_sale_all.text = "尚未开始"
                takeaway_ll_itemNums.visibility = View.GONE
            } else if (Calendar.getInstance().compareTo(startCalendar) != -1 && Calendar.getInstance().compareTo(endCalendar) == 1) {
                bt_sale_all.visibility = View.VISIBLE
                bt_sale_all.text = "抢购结束"
                takeaway_ll_itemNums.visibility = View.GONE
            } else {
                // This runs after the attribute check, so for a flash-sale product it replaces the
                // stock-based visibility that showAttData set.
                bt_sale_all.visibility = View.GONE
                takeaway_ll_itemNums.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 初始化加入常用图片及文字
     */
    private fun showCollect() {

        // An isCollect of 0 means not in favorites; any other value shows the remove state.
        if (product!!.getIsCollect() == 0) {
            iv_fav.setImageResource(R.mipmap.collect_no)
            tv_fav.text = "加入常用"
        } else {
            iv_fav.setImageResource(R.mipmap.collect_yes)
            tv_fav.text = "取消常用"
        }
    }

    /**
     * Redraws everything that depends on the selected attribute; productAttributesBean must be
     * non-null, which the radio listener ensures before calling.
     */
    private fun showAttData() {
        //单价
        tv_total_weight.text = "￥" + BigDecimalUtil.removeBigDecimalZero(productAttributesBean!!.getPrice())

        // The description is the product's pDesc followed by the attribute's description, and each
        // part is skipped when blank.
        var desc = ""
        if (StringUtils.isNotBlank(product!!.getpDesc())) {
            desc = desc + product!!.getpDesc()
        }
        if (StringUtils.isNotBlank(productAttributesBean!!.getAttributeDesc())) {
            desc = desc + productAttributesBean!!.getAttributeDesc()
        }
        tv_desc!!.setText(desc)
//        包装规格
        tv_pro_package.text = "/" + productAttributesBean!!.getPack()
//		描述
        tv_pro_package_desc.setText("(" + CommonUtils.getAttributeDesc(productAttributesBean!!) + ")")


        // A remainNum of exactly 0 shows the sold-out button and hides the quantity controls; any
        // other value shows the controls.
        if (productAttributesBean!!.remainNum == 0) {
            bt_sale_all.visibility = View.VISIBLE
            takeaway_ll_itemNums.visibility = View.GONE
        } else {
            bt_sale_all.visibility = View.GONE
            takeaway_ll_itemNums.visibility = View.VISIBLE
        }
        // Restores the count that showCartNum stored on this attribute, so each attribute keeps
        // its own cart count on screen.
        showCartNum(productAttributesBean!!.goodsNum)

        //单位价格
        tv_unit_price.setText(BigDecimalUtil.removeBigDecimalZero(BigDecimal.valueOf(BigDecimalUtil.div(productAttributesBean!!.getPrice().toDouble(), productAttributesBean!!.weight, 2))).toString() + "元/" + productAttributesBean!!.unit)
    }

    /**
     * Both the cart icon and the buy button check login through UIHelp and lead to CartActivity.
     */
    fun viewClick() {
        rl_cart.setOnClickListener {
            //点击购物车时校验是否已登陆
            UIHelp.checkIsLogin(ac, this, CartActivity::class.java)
        }
        goods_tv_buy.setOnClickListener {
            //点击购物车时校验是否已登陆
            UIHelp.checkIsLogin(ac, this, CartActivity::class.java)
        }

        // Dials the number from CommonUtils.getPhone until getSupplierData installs the supplier's
        // own phone.
        goods_tv_call.setOnClickListener { UIHelp.goTelephoneDial(this, CommonUtils.getPhone(this)) }

        takeaway_b_itemAdd.setOnClickListener {
            // Passes null where the reduce handler passes "-1" and the popup passes the typed
            // number; the ids come from the product and the current attribute.
            CheckBoxListener(ac, this, productAttributesBean!!.maxBuy, product!!.id.toString() + "", productAttributesBean!!.attributeId.toString() + "", null, callbackListener, takeaway_b_itemAdd).onClick()
        }

        takeaway_b_itemReduce.setOnClickListener {
            CheckBoxListener(ac, this, productAttributesBean!!.maxBuy, product!!.id.toString() + "", productAttributesBean!!.attributeId.toString() + "", "-1", callbackListener, takeaway_b_itemReduce).onClick()
        }

        // A logged-in user toggles the favorite according to isCollect, and anyone else is sent to
        // the login screen.
        ll_add_fav.setOnClickListener {
            if(ac.isLogin){
                if (product!!.getIsCollect() == 0) {
                    addCollect()
                } else {
                    deleteCollect()
                }
            }else{
                UIHelp.go(this,LoginRegActivity::class.java)
            }

        }
        //键盘手动输入
        takeaway_tv_itemGoodsNum.setOnClickListener {
            // Tapping the count opens the number popup for the current product and attribute,
            // using the attribute's maxBuy.
            showPopFormBottom(product!!.id.toString() + "", productAttributesBean!!.attributeId.toString() + "", productAttributesBean!!.maxBuy, takeaway_b_itemAdd)
        }

    }

    /**
     * Adds userid only for logged-in users, so the same request also works anonymously.
     */
    private fun productDetials() {
        val map = HashMap<String, String>()
        if (ac.isLogin) {
            map.put("userid", ac.userCode.toString())
        }
        map.put("productId", product!!.id.toString() + "")
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService::class.java).productDetial(map),
                object : CallbackListener() {
                    override fun onSuccess(result: BeanServerReturn) {

                        val productList = result.getDecryptList(Product::class.java)

                        // An empty list goes through onErron with 500, so a missing product closes
                        // the screen with the same toast path as a server error.
                        if (ListUtils.isEmpty(productList)) {
                            onErron(500, "商品不存在或已下架")
                            return
                        }
                        product = productList.get(0)
                        showData()
                    }

                    override fun onErron(code: Int, erro: String) {
                        ToastUtils.show(this@ProductDetialsActivity, erro)
                        // Any failure of the detail request shows the message and finishes the
                        // activity.
                        finish()
                    }

                    override fun onFinsh() {
                    }
                })
    }


    //商品推荐
    private fun productRecom() {
        val map = HashMap<String, String>()
        // Uses the intent product's category, subcategory and id, because this request starts
        // before the detail response arrives.
        map.put("categoryId", product!!.getCategoryId().toString())
        map.put("subCategory", product!!.getSubCategoryId().toString())
        map.put("productId", product!!.id)
        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService::class.java).getProducttRecom(map),
                object : CallbackListener() {
                    override fun onSuccess(result: BeanServerReturn) {
                        val productRecomList = result.getDecryptList(Product::class.java)
                        // Recommendations appear in a three-column grid, and tapping one opens a
                        // new detail screen for that product.
                        rv_product_recom.layoutManager = GridLayoutManager(this@ProductDetialsActivity, 3)
                        val productRecomAdapter = ProductRecomAdapter(productRecomList)
                        rv_product_recom.adapter = productRecomAdapter
                        productRecomAdapter.setOnItemClickListener { adapter, view, position -> UIHelp.goProductDetialsActivity(this@ProductDetialsActivity, productRecomList[position]) }
                    }

                    override fun onErron(code: Int, erro: String) {}
                    override fun onFinsh() {}
                })
    }


    //商家的数据
    private fun getSupplierData() {
        val map = HashMap<String, String>()
        // Only called when supplierId is non-null, as checked in showData.
        map.put("id", product!!.supplierId)

        NetWorks.http(RetrofitUtils.getRetrofit().create(NetService::class.java).shopDetail(map),
                object : CallbackListener() {
                    override fun onSuccess(result: BeanServerReturn) {
                        val supplierP = result.getDecryptObject(Supplier::class.java)
                        val phone = supplierP?.phone//联系电话
                        // With no phone returned, the button keeps its default label and dial
                        // target.
                        if (phone != null) {
                            goods_tv_call.text = "商家电话"
                            goods_tv_call.setOnClickListener { UIHelp.goTelephoneDial(this@ProductDetialsActivity, phone) }
                        }
                    }

                    override fun onErron(code: Int, erro: String) {}
                    override fun onFinsh() {}
                })
    }

    private fun addCollect() {
        // The request map starts from Apis.addCollect and then gets the user code and product id.
        val map = Apis.addCollect()
        map.put("userid", ""+ac.userCode.toString())
        map.put("product_id", product!!.id.toString() + "")
        NetWorks().http(this, map,
                object : CallbackListener() {
                    override fun onSuccess(result: BeanServerReturn) {
                        // The local flag and icon change only after the server confirms, so a
                        // failed request leaves the displayed state as it was.
                        product!!.setIsCollect(1)
                        showCollect()
                    }

                    override fun onErron(code: Int, erro: String) {}
                    override fun onFinsh() {}
                })
    }

    private fun deleteCollect() {
        // Mirrors addCollect with the map from Apis.deleteCollect; on success isCollect becomes 0
        // and the icon is redrawn.
        val map = Apis.deleteCollect()
        map.put("userid",  ""+ac.userCode.toString())
        map.put("product_id", product!!.id.toString() + "")
        NetWorks().http(this, map,
                object : CallbackListener() {
                    override fun onSuccess(result: BeanServerReturn) {
                        product!!.setIsCollect(0)
                        showCollect()
                    }

                    override fun onErron(code: Int, erro: String) {}
                    override fun onFinsh() {}
                })
    }

    /**
     * 属性布局
     */
    private fun setRaidBtnAttribute(codeBtn: RadioButton?, btnContent: String, index: Int) {
        // A null button is ignored.
        if (codeBtn == null) {
            return
        }
        // The default radio circle is removed first and then replaced with a transparent drawable,
        // so only the text and background show.
        codeBtn.buttonDrawable = null// 去掉默认的按钮样式
        codeBtn.setTextColor(resources.getColorStateList(R.color.t2_green))// 字体颜色
        codeBtn.setBackgroundResource(R.drawable.bg_detial_att)
        codeBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        codeBtn.buttonDrawable = ColorDrawable(Color.TRANSPARENT)
        // The id equal to the list index is what lets rg_choose_attribute.check(0) and the
        // checked-change listener map straight to productAttributesBeanList.
        codeBtn.id = index
        codeBtn.text = btnContent
        codeBtn.setGravity(Gravity.CENTER)

        codeBtn.setOnClickListener { }

        val lp = RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)// wrap_content,wrap_content
        // The margins are given in dp and converted to pixels for the current screen.
        lp.rightMargin = DisplayUtil.dip2px(this,20f)
        lp.bottomMargin = DisplayUtil.dip2px(this,10f)
        codeBtn.layoutParams = lp
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showPopFormBottom(pId: String, patId: String, maxBuy: Int, takeaway_b_itemAdd: ImageButton?) {
        // Also annotated as an EventBus subscriber, but within this class it is called directly
        // from the count's click handler.
        val takePhotoPopWin = TakePhotoPopWin(this)
        //单击事件
        takePhotoPopWin.setOnClick {
            // The number is read from the clicked view's tag and is 0 when no tag is set; it is
            // passed as a string in the slot where the add and reduce handlers pass null and "-1".
            val num = if (it.tag != null) it.tag as Int else 0
            CheckBoxListener(ac, this, maxBuy, pId.toString() + "", patId.toString() + "", num.toString() + "", callbackListener, takeaway_b_itemAdd).onClick()
            takePhotoPopWin.dismiss()
        }
        //显示窗口
        takePhotoPopWin.showAtLocation(this.getWindow().decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0) //设置layout在PopupWindow中显示的位置
    }

}
