package com.oblera.scm.evrezo.network.order.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * All three fields are non-null with no defaults, so each must be supplied.
 */
data class NetworkPersonalData(
    @JsonName("email") val email: String,
    @JsonName("name") val name: String,
    @JsonName("phoneNumber") val phoneNumber: String
)
