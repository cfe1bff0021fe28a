/*
 * Carries email, name and phone number as three required strings under matching JSON keys.
 */
package com.oblera.scm.evrezo.network.order.model

import com.google.gson.annotations.SerializedName

data class NetworkPersonalData(
    @SerializedName("email") val email: String,
    @SerializedName("name") val name: String,
    @SerializedName("phoneNumber") val phoneNumber: String
)
