/*
 * Links an ad list id to optional order and offer options, both null unless given to the
 * constructor.
 */
package com.oblera.scm.evrezo.network.order.model

import com.google.gson.annotations.SerializedName

data class NetworkOrderAdInfo(
    @field:SerializedName("adListId") val adListId: Long,
    @field:SerializedName("orderOptions") val orderOptions: NetworkOrderOptions? = null,
    @field:SerializedName("offerOptions") val offerOptions: NetworkOfferOptions? = null,
)
