/*
 * Gson request body pairing an account list id with an optional ad field map.
 */
package com.oblera.scm.evrezo.network.insertad.model

import com.google.gson.annotations.SerializedName

/**
 * The ad map defaults to null and its values may be of any type.
 */
data class NetworkCreateUpdateDraftAdRequest(
    @SerializedName("account_list_id")
    val accountListId: String,
    @SerializedName("ad")
    val ad: Map<String, Any>? = null
)
