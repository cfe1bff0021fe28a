package com.oblera.scm.evrezo.network.phone.model

import com.google.gson.annotations.SerializedName as b

/**
 * Body of the SMS code request. The phone is always required, while email may be null.
 */
data class NetworkSmsCodeRequest(
    @b("phone") val phoneNumber: String,
    @b("email") val email: String?,
)
