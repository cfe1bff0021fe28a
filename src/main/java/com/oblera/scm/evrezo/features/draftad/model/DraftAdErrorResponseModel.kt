/*
 * Gson model of a draft ad error body: a code, a message, a nested HTTP status and an optional id.
 */
package com.oblera.scm.evrezo.features.draftad.model

import com.google.gson.annotations.SerializedName

data class DraftAdErrorResponseModel(
        @SerializedName("code") val code: String,
        @SerializedName("message") val message: String,
        @SerializedName("http") val http: DraftAdHttpModel,
        @SerializedName("id") val id: String?
)
