package com.google.android.gms.internal.measurement

import com.oblera.iberica.evrezo.R
import ra.ImageSource

/**
 * Missing from the first commit: the messaging library's locator (a library class under a made-up
 * name), written from its callers as far as the screens in the build call it: `d()`, the image
 * placeholder the inbox's rows and the conversation's item view show.
 */
object i3_2 {
    private val imageSource = ImageSource { R.drawable.image_placeholder }

    @JvmStatic
    fun d(): ImageSource = imageSource
}
