package com.oblera.scm.evrezo.network.common.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only url is required; width, height and type default to null.
 */
data class NetworkImageSizeVariation(
    @b_2("width")
    val width: Int?=null,
    @b_2("height")
    val height: Int?=null,
    @b_2("type")
    val type: String?=null,
    @b_2("url")
    val url: String,
)
