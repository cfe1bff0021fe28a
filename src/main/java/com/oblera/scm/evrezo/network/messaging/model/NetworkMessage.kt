package com.oblera.scm.evrezo.network.messaging.model

import com.google.gson.annotations.SerializedName

/** A chat message with the channel it belongs to. */
data class NetworkMessage(
    @SerializedName("id") val id: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("attachments") val attachments: List<Any>?,
    @SerializedName("channel") val channel: NetworkMessageChannel?,
)
