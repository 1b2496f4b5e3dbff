// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_orders_manual_details.
package kotlinx.android.synthetic.main.activity_orders_manual_details
import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.vellavik.caishen.R
/**
 * Unlike the plugin: no view cache, and a missing view throws.
 */
val Activity.rv_content: TextView get() = findViewById<TextView>(R.id.rv_content)!!
val Activity.rv_img: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_img)!!
val Activity.tv_add_time: TextView get() = findViewById<TextView>(R.id.tv_add_time)!!
val Activity.tv_address: TextView get() = findViewById<TextView>(R.id.tv_address)!!
val Activity.tv_order_remark: TextView get() = findViewById<TextView>(R.id.tv_order_remark)!!
