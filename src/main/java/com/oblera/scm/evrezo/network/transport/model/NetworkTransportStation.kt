/*
 * Gson model of a transport station, read from the JSON keys type and num.
 */
package com.oblera.scm.evrezo.network.transport.model

import com.google.gson.annotations.SerializedName

data class NetworkTransportStation(
    @SerializedName("type") val type: String,
    @SerializedName("num") val number: String
)
