// Stand-in for the kotlin-android-extensions synthetic accessors of layout activity_pinpai.
package kotlinx.android.synthetic.main.activity_pinpai
import android.app.Activity
import android.widget.ListView
import com.vellavik.caishen.widget.MyTitleBar
import com.vellavik.caishen.R
val Activity.listview: ListView get() = findViewById<ListView>(R.id.listview)!!
val Activity.titleBar: MyTitleBar get() = findViewById<MyTitleBar>(R.id.titleBar)!!
