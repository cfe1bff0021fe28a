package com.oblera.scm.evrezo.network.phone.model

import com.google.gson.annotations.SerializedName as b

/**
 * The code travels under the wire key "smscode", not under the property name.
 */
data class NetworkSmsCodeResponse(
    @b("smscode") val smsCode: String,
)
