/*
 * Gson target for an upload reply; only the nested Media can be read outside the class, while the
 * status code, message and success flag stay private.
 */
package com.oblera.scm.evrezo.features.imageattachment.data.models

import com.google.gson.annotations.SerializedName as JsonAlias

data class UploadMediaResponse(
    @field:JsonAlias("media")
    val media: Media?,

    @field:JsonAlias("status_code")
    private val statusCode: String?,

    @field:JsonAlias("message")
    private val message: String?,

    @field:JsonAlias("success")
    private val success: Boolean?
)
