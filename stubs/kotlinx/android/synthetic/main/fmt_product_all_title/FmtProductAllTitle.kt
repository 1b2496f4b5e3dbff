// Stand-in for the kotlin-android-extensions synthetic accessors of layout fmt_product_all_title.
package kotlinx.android.synthetic.main.fmt_product_all_title
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.widget.TextView
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.vellavik.caishen.widget.MyTitleBar
import com.vellavik.caishen.R
/**
 * Throws when the fragment has no view; the plugin returns null.
 */
val Fragment.indicator: SmartTabLayout get() = view!!.findViewById<SmartTabLayout>(R.id.indicator)!!
val Fragment.pager: ViewPager get() = view!!.findViewById<ViewPager>(R.id.pager)!!
val Fragment.titleBar: MyTitleBar get() = view!!.findViewById<MyTitleBar>(R.id.titleBar)!!
val Fragment.tv_go_mau: TextView get() = view!!.findViewById<TextView>(R.id.tv_go_mau)!!
