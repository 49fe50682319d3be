/*
 * Loads a URL into this ImageView, cropped to a circle and cross-faded in.
 */
package com.aldano.sf.util.glideutil

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

fun ImageView.setCircleImage(url: String) {
    // ARGB_8888 is preferred so the transparent corners outside the circle crop keep an alpha
    // channel.
    Glide.with(context).load(url)
        .apply(RequestOptions().optionalCircleCrop().format(DecodeFormat.PREFER_ARGB_8888))
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}
