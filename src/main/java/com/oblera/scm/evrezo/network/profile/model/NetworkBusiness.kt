package com.oblera.scm.evrezo.network.profile.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only the two registration numbers may be null; the other six strings are always non-null.
 */
data class NetworkBusiness(
    @b_2("name") val name: String,
    @b_2("phone") val phone: String,
    @b_2("email") val email: String,
    @b_2("address") val address: String,
    @b_2("soletrader_reg_num") val soleTraderRegistrationId: String?,
    @b_2("company_reg_num") val companyRegistrationId: String?,
    @b_2("source") val source: String,
    @b_2("cert") val cert: String
)
