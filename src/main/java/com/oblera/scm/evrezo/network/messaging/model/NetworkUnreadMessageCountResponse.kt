package com.oblera.scm.evrezo.network.messaging.model

import com.google.gson.annotations.SerializedName

/** The number of chat messages the signed-in account has not read yet. */
data class NetworkUnreadMessageCountResponse(
    @SerializedName("count") val count: Int,
)
