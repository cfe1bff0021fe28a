/*
 * Gson model for one entry in an offer's availableActions array; any field whose key is absent
 * stays null.
 */
package com.oblera.scm.evrezo.network.api

import com.google.gson.annotations.SerializedName

data class NetworkOrderAction(
    @SerializedName("action")
    val action: String?,

    @SerializedName("label")
    val label: String?,

    @SerializedName("url")
    val url: String?
)
