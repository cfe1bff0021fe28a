/*
 * Gson request model that pairs an ad list id with an offer amount.
 */
package com.oblera.scm.evrezo.network.api

import com.google.gson.annotations.SerializedName

data class CreateOfferRequest(
    @SerializedName("adListId")
    val adListId: Long,
    @SerializedName("offerAmount")
    val offerAmount: Int,
)
