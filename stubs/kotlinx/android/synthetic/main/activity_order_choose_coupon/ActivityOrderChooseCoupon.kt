// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_order_choose_coupon.
package kotlinx.android.synthetic.main.activity_order_choose_coupon
import android.app.Activity
import android.widget.Button
import android.widget.TextView
import com.vellavik.caishen.R
/**
 * Unlike the plugin, uncached; a missing view throws.
 */
val Activity.submit: Button get() = findViewById<Button>(R.id.submit)!!
val Activity.tv_coupon_num: TextView get() = findViewById<TextView>(R.id.tv_coupon_num)!!
val Activity.tv_coupon_total: TextView get() = findViewById<TextView>(R.id.tv_coupon_total)!!
