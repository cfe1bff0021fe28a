package com.oblera.scm.evrezo.network.messaging.model

import com.google.gson.annotations.SerializedName

/** Unsubscribes this device's push token from the chat's notifications. */
data class NetworkStreamPushUnsubscribeRequest(
    @SerializedName("token") val token: String,
)
