package com.oblera.scm.evrezo.network.messaging.model

import com.google.gson.annotations.SerializedName

/** The chat session token of the signed-in account (ApiMessaging.getSessionToken). */
data class NetworkMessagingUserToken(
    @SerializedName("token") val token: String?,
)
