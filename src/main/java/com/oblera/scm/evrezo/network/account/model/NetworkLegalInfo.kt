/*
 * Holds a legal type, tax number and company name from JSON. Each field is nullable, so any may be
 * absent.
 */
package com.oblera.scm.evrezo.network.account.model

import com.google.gson.annotations.SerializedName

data class NetworkLegalInfo(
    @SerializedName("legal_type")
    val legalType: String?,
    @SerializedName("tax_number")
    val taxNumber: String?,
    @SerializedName("company_name")
    val companyName: String?
)
