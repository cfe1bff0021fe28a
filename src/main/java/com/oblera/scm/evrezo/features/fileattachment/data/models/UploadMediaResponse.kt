/*
 * Gson model of an upload reply; only the nullable media item is exposed, while the status code,
 * message and success flag stay private.
 */
package com.oblera.scm.evrezo.features.fileattachment.data.models

import com.google.gson.annotations.SerializedName

data class UploadMediaResponse(
    @field:SerializedName("media") val media: Media?,
    @field:SerializedName("status_code") private val statusCode: String?,
    @field:SerializedName("message") private val message: String?,
    @field:SerializedName("success") private val success: Boolean?
)
