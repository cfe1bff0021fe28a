/*
 * Builds the app's profile models from the network profile responses. The full profile passes its
 * addresses, business and last-active timestamp to the injected mappers. It also maps the raw
 * account type string onto a profile type and keeps only the verticals the profile actually has.
 * The ad-view profile is a direct field copy. Missing optional lists become empty lists, and
 * missing nested objects stay null.
 */
package com.oblera.scm.evrezo.network.profile.model.mapper

import app.parcel2.AdViewProfile
import app.parcel2.AfsuProfile
import app.parcel2.ProfileTypePrivate
import app.parcel2.ProfileTypePro
import app.parcel2.ProfileTypeShop
import com.oblera.scm.evrezo.network.account.model.mapper.NetworkAddressToAddressMapper
import com.oblera.scm.evrezo.network.profile.model.NetworkAdViewProfile
import com.oblera.scm.evrezo.network.profile.model.NetworkAfsuProfile
import vertical.Vertical
import java.util.Locale

class NetworkProfileToProfileMapper(
    private val addressMapper: NetworkAddressToAddressMapper,
    private val businessMapper: NetworkBusinessToBusinessMapper,
    private val lastActiveTimeMapper: NetworkLastActiveTimeToLastActiveTimeMapper,
) {
    /**
     * Account types match exact lowercase strings. Any other value, including an unexpected
     * casing, falls back to ProfileTypePrivate.
     */
    fun map(networkModel: NetworkAfsuProfile): AfsuProfile = AfsuProfile(
        companyName = networkModel.companyName,
        profileTypeDescription = networkModel.profileTypeDescription,
        avatar = networkModel.avatarImage,
        accountType = when (networkModel.accountType) {
            "jobshop", "shop", "b2b" -> ProfileTypeShop
            "pro" -> ProfileTypePro
            else -> ProfileTypePrivate
        },
        description = networkModel.description,
        privacyLink = networkModel.privacyLink,
        phoneNumber = networkModel.phoneNumber,
        addresses = networkModel.addresses?.map { addressMapper.map(it) } ?: emptyList(),
        userName = networkModel.userName,
        business = networkModel.business?.let { businessMapper.map(it) },
        lastTimeActive = networkModel.lastTimeActive?.let { lastActiveTimeMapper.map(it) },
        verticals = networkModel.verticals?.toList()
            ?.mapNotNullTo(ArrayList()) { (name, value) ->
                if (value > 0) {
                    // Locale.ROOT keeps the lowercasing the same on every device locale, so names
                    // such as "JOB" always match. Names outside the four known verticals are
                    // dropped.
                    when (name.lowercase(Locale.ROOT)) {
                        "realestate" -> Vertical.REALESTATE
                        "car" -> Vertical.CAR
                        "job" -> Vertical.JOB
                        "generalist" -> Vertical.GENERALIST
                        else -> null
                    }
                } else {
                    // A vertical counts only with a positive value. For example, a ("car", 0)
                    // entry is left out, while ("car", 3) yields Vertical.CAR.
                    null
                }
            } ?: emptyList()
    )

    /**
     * A missing user name falls back to a fixed display name, so userName is never null.
     */
    fun map(networkModel: NetworkAdViewProfile): AdViewProfile = AdViewProfile(
        avatarImage = networkModel.avatarImage,
        companyName = networkModel.companyName,
        isOnline = networkModel.isOnline,
        lastTimeActive = networkModel.lastTimeActive,
        userName = networkModel.userName ?: "Felhasználó"
    )
}
