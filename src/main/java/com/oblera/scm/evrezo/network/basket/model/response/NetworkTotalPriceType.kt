/*
 * Holds a total's amount as an unparsed string from the JSON key "value".
 */
package com.oblera.scm.evrezo.network.basket.model.response

import com.google.gson.annotations.SerializedName as JsonAlias

data class NetworkTotalPriceType(
    @field:JsonAlias("value")
    val value: String?
)
