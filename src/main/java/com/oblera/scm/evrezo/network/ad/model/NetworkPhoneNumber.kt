/*
 * Gson model reading the JSON key phone into the phoneNumber property.
 */
package com.oblera.scm.evrezo.network.ad.model

import com.google.gson.annotations.SerializedName

data class NetworkPhoneNumber(
    @SerializedName("phone") val phoneNumber: String
)
