// Stand-in for VictorChow's kotlin-android-lib ViewExt (pers.victor.ext, not served by any registry here):
// visibility shorthands for View (spelt as the library spells them).
package pers.victor.ext

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visiable() {
    visibility = View.VISIBLE
}

fun View.invisiable() {
    visibility = View.INVISIBLE
}
