package com.oblera.scm.evrezo.network.messaging.model

import com.google.gson.annotations.SerializedName

/** The channel of a NetworkMessage. */
data class NetworkMessageChannel(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
)
