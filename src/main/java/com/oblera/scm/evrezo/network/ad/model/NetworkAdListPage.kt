/*
 * Gson model of one page of ad results; every field is nullable.
 */
package com.oblera.scm.evrezo.network.ad.model

import com.oblera.scm.evrezo.network.common.model.NetworkPage
import com.google.gson.annotations.SerializedName

/**
 * The favourites gateway reads only pager, ads and searchTotal.
 */
data class NetworkAdListPage(
    @SerializedName("pager")
    val pager: NetworkPage? = null,
    @SerializedName("ads")
    val ads: List<NetworkAd>? = null,
    @SerializedName("pivot")
    val pivot: String? = null,
    @SerializedName("search_total")
    val searchTotal: Int? = null,
    @SerializedName("countable")
    val countable: NetworkCountable? = null,
)
