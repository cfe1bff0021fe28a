/*
 * Gson model of one draft ad, as listed inside NetworkDraftAds.
 */
package com.oblera.scm.evrezo.network.insertad.model

import com.google.gson.annotations.SerializedName

/**
 * updatedAt is kept as a raw string, and ad values are strings only.
 */
data class NetworkDraftAd(
    @SerializedName("id")
    val id: String,
    @SerializedName("account_list_id")
    val accountListId: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("ad")
    val ad: Map<String, String>
)
