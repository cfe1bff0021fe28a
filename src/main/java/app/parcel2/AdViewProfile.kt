/*
 * Holds profile details for an ad view; only the online flag and user name are required.
 */
package app.parcel2

import java.util.Date

data class AdViewProfile(
    val avatarImage: String?,
    val companyName: String?,
    val lastTimeActive: Date?,
    val isOnline: Boolean,
    val userName: String
)
