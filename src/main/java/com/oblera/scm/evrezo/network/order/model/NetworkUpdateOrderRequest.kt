/*
 * Envelope that puts the update payload under a "data" key, defaulting to null.
 */
package com.oblera.scm.evrezo.network.order.model

import com.google.gson.annotations.SerializedName

data class NetworkUpdateOrderRequest(
    @SerializedName("data") val data: NetworkUpdateOrderRequestData? = null
)
