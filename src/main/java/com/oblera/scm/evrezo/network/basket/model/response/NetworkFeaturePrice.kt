/*
 * Wraps one feature's price, read from the JSON key "card", null when absent.
 */
package com.oblera.scm.evrezo.network.basket.model.response

import com.oblera.scm.evrezo.network.common.model.NetworkProperty
import com.google.gson.annotations.SerializedName as JsonAlias

data class NetworkFeaturePrice(
    @field:JsonAlias("card")
    val card: NetworkProperty? = null
)
