// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_custom_ser.
package kotlinx.android.synthetic.main.activity_custom_ser
import android.app.Activity
import android.widget.Button
import android.widget.TextView
import com.vellavik.caishen.R
/**
 * Each getter here looks the view up again on every access and throws if it is missing. The real
 * synthetic properties cache views and give null instead.
 */
val Activity.bt_call: Button get() = findViewById<Button>(R.id.bt_call)!!
val Activity.tv_mobile: TextView get() = findViewById<TextView>(R.id.tv_mobile)!!
val Activity.tv_name: TextView get() = findViewById<TextView>(R.id.tv_name)!!
val Activity.tv_num: TextView get() = findViewById<TextView>(R.id.tv_num)!!
