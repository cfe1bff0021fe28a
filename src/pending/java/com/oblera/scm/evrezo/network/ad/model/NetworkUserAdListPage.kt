package com.oblera.scm.evrezo.network.ad.model

import json.JsonField
import com.oblera.scm.evrezo.network.common.model.NetworkPage

/**
 * Both fields are nullable, so callers must handle a missing pager or ads list.
 */
data class NetworkUserAdListPage(
    @JsonField("pager") val pager: NetworkPage? = null,
    @JsonField("ads") val ads: List<NetworkAd>? = null
)
