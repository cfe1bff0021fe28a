/*
 * Gson model of the short profile shown with ads, with snake_case JSON keys mapped onto these
 * properties.
 */
package com.oblera.scm.evrezo.network.profile.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Gson skips constructors, so a missing is_online key leaves isOnline false.
 */
data class NetworkAdViewProfile(
    @SerializedName("avatar_image") val avatarImage: String?,
    @SerializedName("company_name") val companyName: String?,
    @SerializedName("last_time_active") val lastTimeActive: Date?,
    @SerializedName("is_online") val isOnline: Boolean,
    @SerializedName("user_name") val userName: String?
)
