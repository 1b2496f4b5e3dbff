/*
 * Holds a global Application; with must run first, or reading ctx throws.
 */
package com.seltalix.utilslibrary.util

import android.app.Application

object Ext {
    lateinit var ctx: Application

    fun with(app: Application) {
        ctx = app
    }
}
