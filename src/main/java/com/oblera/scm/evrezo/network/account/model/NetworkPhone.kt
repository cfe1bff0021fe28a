/*
 * Holds one phone number as a string, read from the JSON key "number".
 */
package com.oblera.scm.evrezo.network.account.model

import com.google.gson.annotations.SerializedName

data class NetworkPhone(
    @SerializedName("number")
    val number: String
)
