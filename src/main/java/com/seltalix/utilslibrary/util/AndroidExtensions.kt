/*
 * Inflates a layout resource with this ViewGroup's layout params, leaving it unattached.
 */
package com.seltalix.utilslibrary.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

inline fun ViewGroup.inflate(layoutRes: Int): View =
        LayoutInflater.from(context).inflate(layoutRes, this, false)
