/*
 * Gson model of the HTTP status nested in a draft ad error.
 */
package com.oblera.scm.evrezo.features.draftad.model

import com.google.gson.annotations.SerializedName

data class DraftAdHttpModel(
        @SerializedName("message") val message: String,
        @SerializedName("code") val code: Int
)
