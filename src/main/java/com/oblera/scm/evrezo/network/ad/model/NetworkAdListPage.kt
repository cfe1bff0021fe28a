package com.oblera.scm.evrezo.network.ad.model

import com.oblera.scm.evrezo.network.common.model.NetworkPage
import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable with a null default, so readers must supply their own fallbacks.
 */
data class NetworkAdListPage(
    @b_2("pager")
    val pager: NetworkPage? = null,
    @b_2("ads")
    val ads: List<NetworkAd>? = null,
    @b_2("pivot")
    val pivot: String? = null,
    @b_2("search_total")
    val searchTotal: Int? = null,
    @b_2("countable")
    val countable: NetworkCountable? = null,
)
