// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_my_points.
package kotlinx.android.synthetic.main.activity_my_points
import android.app.Activity
import android.widget.Button
import android.widget.GridView
import android.widget.TextView
import com.vellavik.caishen.widget.MyTitleBar
import com.vellavik.caishen.R
/**
 * Unlike the plugin: no view cache, and a missing view throws.
 */
val Activity.bt_point_record: Button get() = findViewById<Button>(R.id.bt_point_record)!!
val Activity.gv_gift: GridView get() = findViewById<GridView>(R.id.gv_gift)!!
val Activity.titleBar: MyTitleBar get() = findViewById<MyTitleBar>(R.id.titleBar)!!
val Activity.tv_exchange_record: TextView get() = findViewById<TextView>(R.id.tv_exchange_record)!!
val Activity.tv_point: TextView get() = findViewById<TextView>(R.id.tv_point)!!
