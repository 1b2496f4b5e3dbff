// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_product_detials.
package kotlinx.android.synthetic.main.activity_product_detials
import android.app.Activity
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.vellavik.caishen.widget.MyTitleBar
import com.vellavik.caishen.R
/**
 * Each getter searches the activity's views on every call and throws when the id is not in the
 * inflated layout; the plugin's synthetic properties instead cache each view they find per
 * activity and give null for a missing one.
 */
val Activity.bt_sale_all: Button get() = findViewById<Button>(R.id.bt_sale_all)!!
val Activity.goods_num: TextView get() = findViewById<TextView>(R.id.goods_num)!!
val Activity.goods_tv_buy: TextView get() = findViewById<TextView>(R.id.goods_tv_buy)!!
val Activity.goods_tv_call: TextView get() = findViewById<TextView>(R.id.goods_tv_call)!!
val Activity.goods_tv_cartNum: TextView get() = findViewById<TextView>(R.id.goods_tv_cartNum)!!
val Activity.goods_tv_page: TextView get() = findViewById<TextView>(R.id.goods_tv_page)!!
val Activity.goods_vp_img: ViewPager get() = findViewById<ViewPager>(R.id.goods_vp_img)!!
val Activity.iv_fav: ImageView get() = findViewById<ImageView>(R.id.iv_fav)!!
val Activity.ll_add_fav: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_add_fav)!!
val Activity.ll_att: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_att)!!
val Activity.rg_choose_attribute: RadioGroup get() = findViewById<RadioGroup>(R.id.rg_choose_attribute)!!
val Activity.rl_cart: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_cart)!!
val Activity.rv_product_recom: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_product_recom)!!
val Activity.takeaway_b_itemAdd: ImageButton get() = findViewById<ImageButton>(R.id.takeaway_b_itemAdd)!!
val Activity.takeaway_b_itemReduce: ImageButton get() = findViewById<ImageButton>(R.id.takeaway_b_itemReduce)!!
val Activity.takeaway_ll_itemNums: LinearLayout get() = findViewById<LinearLayout>(R.id.takeaway_ll_itemNums)!!
val Activity.takeaway_tv_itemGoodsNum: TextView get() = findViewById<TextView>(R.id.takeaway_tv_itemGoodsNum)!!
val Activity.titleBar: MyTitleBar get() = findViewById<MyTitleBar>(R.id.titleBar)!!
val Activity.tv_alias: TextView get() = findViewById<TextView>(R.id.tv_alias)!!
val Activity.tv_desc: TextView get() = findViewById<TextView>(R.id.tv_desc)!!
val Activity.tv_fav: TextView get() = findViewById<TextView>(R.id.tv_fav)!!
val Activity.tv_islogo: TextView get() = findViewById<TextView>(R.id.tv_islogo)!!
val Activity.tv_name: TextView get() = findViewById<TextView>(R.id.tv_name)!!
val Activity.tv_pro_package: TextView get() = findViewById<TextView>(R.id.tv_pro_package)!!
val Activity.tv_pro_package_desc: TextView get() = findViewById<TextView>(R.id.tv_pro_package_desc)!!
val Activity.tv_total_weight: TextView get() = findViewById<TextView>(R.id.tv_total_weight)!!
val Activity.tv_unit_price: TextView get() = findViewById<TextView>(R.id.tv_unit_price)!!
val Activity.wv_html_desc: WebView get() = findViewById<WebView>(R.id.wv_html_desc)!!
