package com.oblera.scm.evrezo.network.api

import com.google.gson.annotations.SerializedName as JsonName

/**
 * All three fields are nullable, so callers must handle each being absent.
 */
data class NetworkOrderAction(
    @JsonName("action")
    val action: String?,

    @JsonName("label")
    val label: String?,

    @JsonName("url")
    val url: String?
)
