/*
 * Gson request body carrying a phone number and an optional email.
 */
package com.oblera.scm.evrezo.network.phone.model

import com.google.gson.annotations.SerializedName

data class NetworkSmsCodeRequest(
    @SerializedName("phone") val phoneNumber: String,
    @SerializedName("email") val email: String?,
)
