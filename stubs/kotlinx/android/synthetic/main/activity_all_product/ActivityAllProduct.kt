// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_all_product.
package kotlinx.android.synthetic.main.activity_all_product
import android.app.Activity
import android.widget.TextView
import com.vellavik.caishen.widget.MyTitleBar
import com.vellavik.caishen.R
val Activity.goods_tv_call: TextView get() = findViewById<TextView>(R.id.goods_tv_call)!!
val Activity.titleBar: MyTitleBar get() = findViewById<MyTitleBar>(R.id.titleBar)!!
