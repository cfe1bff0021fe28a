/*
 * Gson model for the JSON field "account_token", held as a non-null string.
 */
package com.oblera.scm.evrezo.network.auth.model

import com.google.gson.annotations.SerializedName

data class NetworkAccountToken(
    @field:SerializedName("account_token") val accountToken: String
)
