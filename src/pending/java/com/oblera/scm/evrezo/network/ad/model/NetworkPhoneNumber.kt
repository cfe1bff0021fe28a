package com.oblera.scm.evrezo.network.ad.model

import json.JsonField

/**
 * The JSON key is "phone", but the Kotlin property is named phoneNumber.
 */
data class NetworkPhoneNumber(
    @JsonField("phone") val phoneNumber: String
)
