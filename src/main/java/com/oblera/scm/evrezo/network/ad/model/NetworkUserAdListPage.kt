/*
 * One page of a user's ads plus its pager. Both fields are nullable and default to null, so
 * callers must handle a missing pager or ad list.
 */
package com.oblera.scm.evrezo.network.ad.model

import com.google.gson.annotations.SerializedName
import com.oblera.scm.evrezo.network.common.model.NetworkPage

data class NetworkUserAdListPage(
    @SerializedName("pager") val pager: NetworkPage? = null,
    @SerializedName("ads") val ads: List<NetworkAd>? = null
)
