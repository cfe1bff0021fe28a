package com.oblera.scm.evrezo.network.delivery.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * items defaults to null, not an empty list, when omitted at construction.
 */
data class NetworkDeliveryTrackings(
    @b_2("requests")
    val items: List<NetworkDeliveryTracking>? = null
)
