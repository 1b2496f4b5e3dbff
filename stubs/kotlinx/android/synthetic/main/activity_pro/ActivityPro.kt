// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_pro.
package kotlinx.android.synthetic.main.activity_pro
import android.app.Activity
import android.support.v4.view.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.vellavik.caishen.widget.MyTitleBar
import com.vellavik.caishen.R
/**
 * Unlike the plugin, uncached, and a missing view throws.
 */
val Activity.indicator: SmartTabLayout get() = findViewById<SmartTabLayout>(R.id.indicator)!!
val Activity.pager: ViewPager get() = findViewById<ViewPager>(R.id.pager)!!
val Activity.titleBar: MyTitleBar get() = findViewById<MyTitleBar>(R.id.titleBar)!!
