/*
 * Wraps the account parameters that Gson reads from the JSON "params" object.
 */
package com.oblera.scm.evrezo.network.account.model

import com.google.gson.annotations.SerializedName

data class NetworkAccountParametersResponse(
    @SerializedName("params")
    val parameters: NetworkAccountParameters
)
