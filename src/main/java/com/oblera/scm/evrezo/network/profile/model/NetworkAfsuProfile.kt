package com.oblera.scm.evrezo.network.profile.model

import com.google.gson.annotations.SerializedName as b_2
import com.oblera.scm.evrezo.network.account.model.NetworkAddress
import java.util.Date

/**
 * accountType is the only non-null field.
 */
data class NetworkAfsuProfile(
    @b_2("company_name") val companyName: String?,
    @b_2("company_user_label") val profileTypeDescription: String?,
    @b_2("avatar_image") val avatarImage: String?,
    @b_2("account_type") val accountType: String,
    @b_2("description") val description: String?,
    @b_2("privacy_link") val privacyLink: String?,
    @b_2("phone_number") val phoneNumber: String?,
    @b_2("addresses") val addresses: List<NetworkAddress>?,
    @b_2("user_name") val userName: String?,
    @b_2("business") val business: NetworkBusiness?,
    @b_2("last_time_active") val lastTimeActive: Date?,
    @b_2("vertical_ads_count") val verticals: Map<String, Int>?
)
