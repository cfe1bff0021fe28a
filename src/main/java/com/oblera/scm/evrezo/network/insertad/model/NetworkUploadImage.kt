/*
 * Gson model of an image upload result: media plus status code, message and success flag.
 */
package com.oblera.scm.evrezo.network.insertad.model

import com.google.gson.annotations.SerializedName
import com.oblera.scm.evrezo.features.imageattachment.data.models.Media

/**
 * All four fields are nullable, so callers must handle any of them being absent.
 */
data class NetworkUploadImage(
    @SerializedName("media")
    val media: Media?,
    @SerializedName("status_code")
    val statusCode: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
