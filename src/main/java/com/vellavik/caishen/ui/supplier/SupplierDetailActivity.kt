/*
 * Shows one supplier's detail screen for the id passed in the launching intent. onCreate wires the
 * toolbar buttons and then starts two requests: one for the supplier record and one for its
 * product categories. onResume fetches recommended products each time the screen comes back. The
 * detail response fills the shared supplier field, which showDetailView renders; collect flips the
 * collected flag on the server and then re-renders from that same field. The category response
 * fills productList, which the single-page pager adapter reads, so the pager is attached only
 * after that list exists.
 */
package com.vellavik.caishen.ui.supplier

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vellavik.caishen.util.DisplayUtil
import com.vellavik.caishen.R
import com.vellavik.caishen.adapter.ProductPromotionGridAdapter
import com.vellavik.caishen.adapter.SupplierImageAdapter
import com.vellavik.caishen.api.NetService
import com.vellavik.caishen.api.NetWorks
import com.vellavik.caishen.api.RetrofitUtils
import com.vellavik.caishen.base.BaseProductActivity
import com.vellavik.caishen.base.BeanServerReturn
import com.vellavik.caishen.commons.CommonUtils
import com.vellavik.caishen.commons.UIHelp
import com.vellavik.caishen.entity.Category
import com.vellavik.caishen.entity.Product
import com.vellavik.caishen.entity.Supplier
import com.vellavik.caishen.interfaces.CallbackListener
import com.vellavik.caishen.ui.SearchActivity
import com.vellavik.caishen.ui.fmt.ProductFmt
import com.vellavik.caishen.util.GsonUtil
import com.vellavik.caishen.util.ListUtils
import com.vellavik.caishen.util.PicassoUtils
import java.util.HashMap
import kotlinx.android.synthetic.main.activity_sup_detail.*
import org.devio.takephoto.uitl.HiddenAnimUtils
import pers.victor.ext.gone
import pers.victor.ext.invisiable
import pers.victor.ext.toast
import pers.victor.ext.visiable

class SupplierDetailActivity : BaseProductActivity() ,AppBarLayout.OnOffsetChangedListener {
    /**
     * Supplier id from the intent extra "id". It is sent with every request here and passed on to
     * search and to the product fragment.
     */
    private lateinit var id: String
    /**
     * Set only when the detail request succeeds. The phone, collect and render paths all read it;
     * phone and collect do nothing until it is set.
     */
    private lateinit var supplier: Supplier
    /**
     * Categories from the category request. Only GoogleMusicAdapter.getItem reads this, and that
     * adapter is attached in the same request's success callback after the assignment.
     */
    private lateinit var productList: List<Category>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sup_detail)
        this.goodsTvCart = findViewById(R.id.goods_tv_cart) as ImageView
        id = intent.getStringExtra("id")
        iv_fanhui.setOnClickListener {
            finish()
        }
        iv_collect_b.setOnClickListener {
            collect()
        }
        // Both search buttons open SearchActivity with the supplier id as the supplierId extra.
        iv_s_search_b.setOnClickListener {
            startActivity(Intent(this, SearchActivity::class.java).putExtra("supplierId", id))
        }
        iv_s_search.setOnClickListener {
            startActivity(Intent(this, SearchActivity::class.java).putExtra("supplierId", id))
        }

        iv_s_share_b.setOnClickListener {
            CommonUtils.showShare(this)
        }
        iv_s_share.setOnClickListener {
            CommonUtils.showShare(this)
        }

        iv_collect_b.setOnClickListener {
            collect()
        }

        iv_collect_w.setOnClickListener {
            collect()
        }

        iv_phone.setOnClickListener {
            if (::supplier.isInitialized) UIHelp.goTelephoneDial(this, supplier.phone)
        }

        ll_shangjia_info.setOnClickListener {
            // Each tap builds a new animation helper for ll_xijie and toggles it. Its target
            // height is the screen height minus 210dp; for example, a 1920px screen at density 3
            // gives about 1920 - 630 = 1290px.
            val mAnim = HiddenAnimUtils.newInstance(this, ll_xijie, ll_shangjia_info,
                    DisplayUtil.getDisplayheightPixels(this) - DisplayUtil.dip2px(this, 210f))
            mAnim.toggle()

            //适配不同手机高度
            val params = ll_xijie.layoutParams
            // The same height is written into ll_xijie's layout params, so the panel's size
            // matches the height passed to the animation.
            params.height = DisplayUtil.getDisplayheightPixels(this) - DisplayUtil.dip2px(this, 210f)
        }

        // Registered here and removed in onDestroy; each offset change calls onOffsetChanged.
        app_bar.addOnOffsetChangedListener(this)
        // The two requests run independently and may finish in either order. Each success callback
        // touches only its own field and views.
        getData()
        getShangpinFenleiData()
        this.goods_tv_call.setText("商家电话")
        this.goods_tv_call.setOnClickListener {
            if (::supplier.isInitialized) UIHelp.goTelephoneDial(this,supplier.phone)

        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the recommendations are fetched again and
        // the list is rebuilt each time the screen returns.
        getTuijianData()
    }
   private fun getData(){
        var map = HashMap<String, String>()
        map.put("id", id)
        // When ac.loginUser is non-null, its id is also sent as userid; otherwise the request
        // carries only the supplier id.
        val user = ac.loginUser
        if (user != null ){
            map.put("userid", user.id.toString())
        }
        var service =RetrofitUtils.getRetrofit().create(NetService::class.java)
        NetWorks.http(service.shopDetail(map),object : CallbackListener() {
            override fun onSuccess(result: BeanServerReturn) {
                // Stores the decrypted Supplier before rendering; showDetailView and collect both
                // read this field.
                supplier = result.getDecryptObject(Supplier::class.java)!!
                showDetailView()
            }

            override fun onErron(code: Int, erro: String) {
                erro.toast()
            }

            override fun onFinsh() {

            }

        })
    }

    /**
     * Called after the detail load and again after each successful collect toggle. Views hidden
     * here with gone() are not shown again by this method, while the favourite icons are redrawn
     * from supplier.collected on every call.
     */
    private fun showDetailView() {
        tv_name.text =   supplier.name
        tv_title.text = supplier.name
        // The notice feeds two views: tv_gonggao_chuxian shows it as plain text, and tv_notice
        // shows it after a styled label.
        if (supplier.notice.isNullOrBlank()){
            tv_gonggao_chuxian.gone()
        }else{
            tv_gonggao_chuxian.text = supplier.notice
        }
        PicassoUtils.loadListRoundImage(this,supplier.avatar,iv_avatar,10);
        if (supplier.notice.isNullOrBlank()){
            tv_notice.gone()
        }else{
            val spannableString = SpannableStringBuilder("公告：" + supplier.notice)
            val span = AbsoluteSizeSpan(DisplayUtil.sp2px(this,16f))
            // The spans cover indices 0 to 3, exactly the three-character label prefix, so only
            // the label is set to 16sp and darkened. The notice text after it keeps the TextView's
            // own style.
            spannableString.setSpan(span, 0, 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val colorSpan = ForegroundColorSpan(Color.parseColor("#1b1b1b"))
            spannableString.setSpan(colorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tv_notice.text = (spannableString)
        }
        if (supplier.brief.isNullOrBlank()){
            tv_brief.gone()
        }else{

            // Same label styling as the notice, applied to the brief.
            val spannableString = SpannableStringBuilder("简介：" + supplier.brief)
            val span = AbsoluteSizeSpan(DisplayUtil.sp2px(this,16f))
            spannableString.setSpan(span, 0, 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val colorSpan = ForegroundColorSpan(Color.parseColor("#1b1b1b"))
            spannableString.setSpan(colorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tv_brief.text = (spannableString)
        }
        tv_address.text = supplier.address

        // CommonUtils.getList turns the certificate field into a list; an empty result hides the
        // whole ll_cer block.
        val data = CommonUtils.getList(supplier.certificate)
        if (ListUtils.isEmpty(data)){
            ll_cer.gone()
        }else{

            rv_pic_list.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
            var mBaseQuickAdapter = SupplierImageAdapter(data)
            rv_pic_list.adapter = mBaseQuickAdapter
            mBaseQuickAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    // Opens the gallery with the whole certificate list and the tapped position.
                    UIHelp.goGalleryUrlActivity(this@SupplierDetailActivity, position, data)
                }

            })
        }

        // Any value other than 1 counts as not collected, so both icons show the empty state; only
        // 1 shows the collected icon on both.
        if (supplier.collected !=1){
            iv_collect_b.setImageResource(R.mipmap.collect_w)
            iv_collect_w.setImageResource(R.mipmap.ic_collect_black)
        }else{
            iv_collect_b.setImageResource(R.mipmap.ic_collected)
            iv_collect_w.setImageResource(R.mipmap.ic_collected)
        }


    }
    private  fun  collect(){
        // Users who are not logged in go to the login check instead, and no request is made.
        if (ac.isLogin){
            if (!::supplier.isInitialized) return
            var map = HashMap<String, String>()
            map.put("supplierId", id)
            // The requested type is the flipped flag: collected 1 sends 0, and collected 0 sends
            // 1.
            map.put("type", Math.abs(supplier.collected-1).toString())
            val user = ac.loginUser
            map.put("userId", user.id.toString())
            var service =RetrofitUtils.getRetrofit().create(NetService::class.java)
            NetWorks.http(service.collect(map),object : CallbackListener() {
                override fun onSuccess(result: BeanServerReturn) {
                    result.msg.toast()
                    // The local flag is flipped the same way only after the server reports
                    // success, and the view is then redrawn so the icons match. On error nothing
                    // changes locally.
                    supplier.collected = Math.abs(supplier.collected-1)
                    showDetailView()

                }

                override fun onErron(code: Int, erro: String) {
                    erro.toast()
                }

                override fun onFinsh() {

                }

            })
        }else{
            UIHelp.checkIsLogin(ac,this,null)
        }
    }
    private fun getTuijianData() {
        var map = HashMap<String, String>()
        map.put("id", id)
        var service =RetrofitUtils.getRetrofit().create(NetService::class.java)
        // Errors are silent here, so the recommendation section keeps whatever it showed before.
        NetWorks.http(service.shopTuijian(id),object : CallbackListener() {
            override fun onSuccess(result: BeanServerReturn) {
                reList( result.getDecryptList(Product::class.java))
            }

            override fun onErron(code: Int, erro: String) {

            }

            override fun onFinsh() {

            }

        })
    }

   /**
    * An empty list hides ll_recom. Otherwise a new horizontal adapter replaces any earlier one,
    * and a tap opens the product at that position in this list.
    */
   private fun reList(list: List<Product>) {
        if (ListUtils.isEmpty(list)){
            ll_recom.gone()
        }else{
            rv_tuijian_list.layoutManager = LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false)
            var mAdapter  = ProductPromotionGridAdapter(list)
            rv_tuijian_list .adapter = mAdapter
            mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    UIHelp.goProductDetialsActivity(this@SupplierDetailActivity,list[position])
                }

            })
        }
    }
    private fun getShangpinFenleiData() {
        var map = HashMap<String, String>()
        map.put("id", id)
        var service =RetrofitUtils.getRetrofit().create(NetService::class.java)
        NetWorks.http(service.shopProductFenlei(id),object : CallbackListener() {
            override fun onSuccess(result: BeanServerReturn) {
                productList =  result.getDecryptList(Category::class.java)
                // The pager gets its adapter only after the categories arrive, because getItem
                // reads productList. If this request fails, no adapter is attached.
                val adapter = GoogleMusicAdapter(supportFragmentManager)
                val pager = findViewById(R.id.pager) as ViewPager
                pager.adapter = adapter
            }

            override fun onErron(code: Int, erro: String) {

            }

            override fun onFinsh() {

            }

        })
    }
    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate, so the app bar no longer calls back into this
        // activity after it is destroyed.
        app_bar.removeOnOffsetChangedListener(this)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        var mOffset = Math.abs(verticalOffset).toFloat()
        // Fade progress over the first 52dp of collapse. For example, an offset of 26dp gives
        // alpha 0.5, so the top bar's background alpha is about 127. Past 52dp it stays at 255.
        var alpha = mOffset/DisplayUtil.dip2px(this,52f)
        //设置颜色渐变
        top.setBackgroundColor(Color.argb((0xff*Math.min(alpha,1f)).toInt(),0xff,0xff,0xff))
        top1.invisiable()
        // top1 becomes visible only when alpha reaches 1, that is, once the fade is complete;
        // below that it stays invisible.
        if (alpha < 1){
            top1.invisiable()
        }else{
            top1.visiable()
        }

    }
    /**
     * getCount returns 1, so this adapter shows a single page: getItem is asked for position 0 and
     * builds one ProductFmt.
     */
    inner class GoogleMusicAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            val fmt = ProductFmt()
            val bundle = Bundle()
            val map = HashMap<String, String>()
            map.put("supplierId", id)
            // The fragment receives the categories as returned by CommonUtils.joinCategoryList. It
            // also receives the supplierId map as a JSON string from GsonUtil.GsonString, stored
            // with putSerializable because a String is Serializable.
            bundle.putParcelableArrayList("categoryList", CommonUtils.joinCategoryList(productList))
            bundle.putSerializable("map", GsonUtil.GsonString(map))
            fmt.arguments = bundle
           return fmt
        }

        override fun getCount(): Int {
            return 1
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Every position gets an empty title.
            when (position) {
                else -> return ""
            }
        }
    }
}
