/*
 * Gson model of the full vendor profile: contact data, addresses, an optional business record and
 * ad counts per vertical.
 */
package com.oblera.scm.evrezo.network.profile.model

import com.google.gson.annotations.SerializedName
import com.oblera.scm.evrezo.network.account.model.NetworkAddress
import java.util.Date

/**
 * Gson does not run Kotlin's null checks, so a missing account_type key still leaves accountType
 * null at runtime. The company_user_label key fills profileTypeDescription, and vertical_ads_count
 * maps each vertical key to its count.
 */
data class NetworkAfsuProfile(
    @SerializedName("company_name") val companyName: String?,
    @SerializedName("company_user_label") val profileTypeDescription: String?,
    @SerializedName("avatar_image") val avatarImage: String?,
    @SerializedName("account_type") val accountType: String,
    @SerializedName("description") val description: String?,
    @SerializedName("privacy_link") val privacyLink: String?,
    @SerializedName("phone_number") val phoneNumber: String?,
    @SerializedName("addresses") val addresses: List<NetworkAddress>?,
    @SerializedName("user_name") val userName: String?,
    @SerializedName("business") val business: NetworkBusiness?,
    @SerializedName("last_time_active") val lastTimeActive: Date?,
    @SerializedName("vertical_ads_count") val verticals: Map<String, Int>?
)
