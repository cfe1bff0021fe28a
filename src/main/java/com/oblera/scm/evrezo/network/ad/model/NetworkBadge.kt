/*
 * Describes a badge by a required type and an optional subtype, label and regions, each read by
 * Gson from the JSON key of the same name.
 */
package com.oblera.scm.evrezo.network.ad.model

import com.google.gson.annotations.SerializedName as JsonAlias
import com.oblera.scm.evrezo.network.common.model.NetworkRegion

data class NetworkBadge(
    @JsonAlias("type")
    val type: String,
    @JsonAlias("subtype")
    val subtype: String? = null,
    @JsonAlias("label")
    val label: String? = null,
    @JsonAlias("regions")
    val regions: List<NetworkRegion>? = null
)
