/*
 * Wraps the JSON "requests" array of tracking entries; items defaults to null when built in code.
 */
package com.oblera.scm.evrezo.network.delivery.model

import com.google.gson.annotations.SerializedName

data class NetworkDeliveryTrackings(
    @SerializedName("requests")
    val items: List<NetworkDeliveryTracking>? = null
)
