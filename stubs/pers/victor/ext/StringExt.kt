// Stand-in for VictorChow's kotlin-android-lib StringExt toast (pers.victor.ext, not served by any
// registry here): shows the string as a short Toast on the application context, which
// AppContext.onCreate hands to the helper library's Ext.
package pers.victor.ext

import android.widget.Toast
import com.seltalix.utilslibrary.util.Ext

fun String.toast() {
    Toast.makeText(Ext.ctx, this, Toast.LENGTH_SHORT).show()
}
