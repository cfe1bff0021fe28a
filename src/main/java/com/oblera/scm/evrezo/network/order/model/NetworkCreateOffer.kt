/*
 * Wraps the single offer id that Gson maps to and from JSON.
 */
package com.oblera.scm.evrezo.network.order.model

import com.google.gson.annotations.SerializedName

data class NetworkCreateOffer(
    @field:SerializedName("offerId") val offerId: String,
)
