package com.oblera.scm.evrezo.network.messaging.model

import com.google.gson.annotations.SerializedName

/** Subscribes this device's push token to the chat's notifications. */
data class NetworkStreamPushSubscribeRequest(
    @SerializedName("token") val token: String,
)
