/*
 * Wraps the order update payload under a top-level data key.
 */
package hu.evrezo.feature.order.data.model.network

import com.google.gson.annotations.SerializedName

data class NetworkUpdateOrderRequest(
    @SerializedName("data")
    val data: NetworkUpdateOrderRequestData? = null,
)
