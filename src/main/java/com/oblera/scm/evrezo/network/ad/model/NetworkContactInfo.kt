/*
 * Groups contact options under "members" with a label and a description; the list is null when the
 * key is absent.
 */
package com.oblera.scm.evrezo.network.ad.model

import com.google.gson.annotations.SerializedName as JsonAlias

data class NetworkContactInfo(
    @JsonAlias("label")
    val label: String,
    @JsonAlias("description")
    val description: String,
    @JsonAlias("members")
    val members: List<NetworkContactOption>? = null
)
