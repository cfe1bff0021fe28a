/*
 * Holds the price of a feature under the "card" key, as a NetworkPrice.
 */
package com.oblera.scm.evrezo.network.ad.model

import com.google.gson.annotations.SerializedName as JsonAlias
import com.oblera.scm.evrezo.network.common.model.NetworkPrice

data class NetworkFeaturePrice(
    @JsonAlias("card")
    val card: NetworkPrice
)
