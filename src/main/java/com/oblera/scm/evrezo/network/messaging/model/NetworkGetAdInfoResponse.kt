package com.oblera.scm.evrezo.network.messaging.model

import com.google.gson.annotations.SerializedName

/** The ad a conversation is about, as the conversation header shows it. */
data class NetworkGetAdInfoResponse(
    @SerializedName("subject") val subject: String?,
    @SerializedName("price") val price: String?,
    @SerializedName("price_dimension") val priceDimension: String?,
    @SerializedName("square_meter") val squareMeter: String?,
)
