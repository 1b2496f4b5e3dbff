// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_brand_product_list.
package kotlinx.android.synthetic.main.activity_brand_product_list
import android.app.Activity
import com.vellavik.caishen.widget.MyTitleBar
import com.vellavik.caishen.R
val Activity.titleBar: MyTitleBar get() = findViewById<MyTitleBar>(R.id.titleBar)!!
