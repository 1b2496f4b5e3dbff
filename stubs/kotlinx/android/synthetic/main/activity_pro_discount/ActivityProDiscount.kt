// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_pro_discount.
package kotlinx.android.synthetic.main.activity_pro_discount
import android.app.Activity
import android.support.v4.view.ViewPager
import android.widget.ImageView
import android.widget.TextView
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.vellavik.caishen.widget.MyTitleBar
import com.vellavik.caishen.R
/**
 * Unlike the plugin's getters: no view cache, and a missing view throws, not null.
 */
val Activity.goods_num: TextView get() = findViewById<TextView>(R.id.goods_num)!!
val Activity.goods_tv_buy: TextView get() = findViewById<TextView>(R.id.goods_tv_buy)!!
val Activity.goods_tv_cart_num: TextView get() = findViewById<TextView>(R.id.goods_tv_cart_num)!!
val Activity.indicator: SmartTabLayout get() = findViewById<SmartTabLayout>(R.id.indicator)!!
val Activity.iv_image: ImageView get() = findViewById<ImageView>(R.id.iv_image)!!
val Activity.pager: ViewPager get() = findViewById<ViewPager>(R.id.pager)!!
val Activity.titleBar: MyTitleBar get() = findViewById<MyTitleBar>(R.id.titleBar)!!
