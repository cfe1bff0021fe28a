/*
 * Gson response body holding the SMS code from the smscode key.
 */
package com.oblera.scm.evrezo.network.phone.model

import com.google.gson.annotations.SerializedName

data class NetworkSmsCodeResponse(
    @SerializedName("smscode") val smsCode: String,
)
