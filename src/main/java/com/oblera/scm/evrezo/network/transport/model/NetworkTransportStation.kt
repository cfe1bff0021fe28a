package com.oblera.scm.evrezo.network.transport.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * The mapper matches type against TransportStationType values, and number stays a string.
 */
data class NetworkTransportStation(
    @b_2("type") val type: String,
    @b_2("num") val number: String
)
