/*
 * Adds ImageView extensions that load an image through GlideApp into the view, each with its own
 * look: cross-faded center crop, circle crop or GlideRoundTransform.
 */
package com.seltalix.utilslibrary.util

import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.seltalix.utilslibrary.GlideApp
import com.seltalix.utilslibrary.R

/**
 * @param url String
 */
fun ImageView.loadUrl(url: String?) {
    GlideApp.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().into(this)
}

/**
 * @param url String
 */
fun ImageView.loadAvatar(url: String?) {
    // The same placeholder drawable shows while loading, when url is null (fallback) and when the
    // load fails (error).
    GlideApp.with(context)
        .load(url)
        .placeholder(R.drawable.badloadimage)
        .fallback(R.drawable.badloadimage)
        .error(R.drawable.badloadimage)
        .transform(CircleCrop())
        .into(this)
}

fun ImageView.loadRoundUrl(url: String?) {
    // Only this options object is applied to the request below, so the corners come from
    // GlideRoundTransform alone.
    val options = RequestOptions().transform(GlideRoundTransform(context))//设置具体的圆角角度
    RequestOptions.circleCropTransform() // 圆形
    GlideApp.with(context)
        .load(url)
        .placeholder(R.drawable.badloadimage)
        .fallback(R.drawable.badloadimage)
        .error(R.drawable.badloadimage)
        .apply(options)
        .into(this)
}

/**
 * @param url Int
 */
fun ImageView.loadDrawable(url: Int) {
    // Takes a drawable resource id instead of a URL, with the same cross-fade and center crop as
    // loadUrl.
    GlideApp.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().into(this)
}
