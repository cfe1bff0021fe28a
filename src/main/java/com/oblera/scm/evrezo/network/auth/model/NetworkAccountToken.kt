package com.oblera.scm.evrezo.network.auth.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Its only field is the account token, typed as a non-null String.
 */
data class NetworkAccountToken(
    @field:b_2("account_token") val accountToken: String
)
