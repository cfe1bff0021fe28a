package com.oblera.scm.evrezo.network.profile.model

import com.google.gson.annotations.SerializedName as b_2
import java.util.Date

/**
 * Only isOnline is non-null; every other field may be null.
 */
data class NetworkAdViewProfile(
    @b_2("avatar_image") val avatarImage: String?,
    @b_2("company_name") val companyName: String?,
    @b_2("last_time_active") val lastTimeActive: Date?,
    @b_2("is_online") val isOnline: Boolean,
    @b_2("user_name") val userName: String?
)
