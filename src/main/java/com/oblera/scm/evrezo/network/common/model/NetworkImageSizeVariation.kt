/*
 * Gson model of one image size variant. Only url is required, and width, height and type default
 * to null.
 */
package com.oblera.scm.evrezo.network.common.model

import com.google.gson.annotations.SerializedName

data class NetworkImageSizeVariation(
    @SerializedName("width")
    val width: Int?=null,
    @SerializedName("height")
    val height: Int?=null,
    @SerializedName("type")
    val type: String?=null,
    @SerializedName("url")
    val url: String,
)
