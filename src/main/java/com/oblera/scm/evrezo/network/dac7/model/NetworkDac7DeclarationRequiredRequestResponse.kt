/*
 * Gson fills declarationRequired from the JSON key "declaration" and keeps it as a nullable
 * string, not a boolean.
 */
package com.oblera.scm.evrezo.network.dac7.model

import com.google.gson.annotations.SerializedName
import com.oblera.scm.evrezo.base.model.BaseResponseModel

data class NetworkDac7DeclarationRequiredRequestResponse(
    @SerializedName("declaration")
    val declarationRequired: String?,
) : BaseResponseModel() {
    /**
     * Prints only declarationRequired, under its Kotlin name.
     */
    override fun toString(): String =
        "NetworkDac7DeclarationRequiredRequestResponse(declarationRequired=$declarationRequired)"
}
