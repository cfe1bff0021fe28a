package com.oblera.scm.evrezo.network.messaging.model

import com.google.gson.annotations.SerializedName

/** One chat message fetched by id (ApiStream.getMessage), as a push shows it. */
data class NetworkGetMessageResponse(
    @SerializedName("message") val message: NetworkMessage?,
)
