/*
 * Gson model of the business record nested in the full profile, where only the registration
 * numbers are nullable.
 */
package com.oblera.scm.evrezo.network.profile.model

import com.google.gson.annotations.SerializedName

/**
 * Gson skips Kotlin's null checks, so any non-null string here can still hold null when its key is
 * absent.
 */
data class NetworkBusiness(
    @SerializedName("name") val name: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("email") val email: String,
    @SerializedName("address") val address: String,
    @SerializedName("soletrader_reg_num") val soleTraderRegistrationId: String?,
    @SerializedName("company_reg_num") val companyRegistrationId: String?,
    @SerializedName("source") val source: String,
    @SerializedName("cert") val cert: String
)
