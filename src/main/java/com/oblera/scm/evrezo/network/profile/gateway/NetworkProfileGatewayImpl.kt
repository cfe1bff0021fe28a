/*
 * Adapts the network profile client to the ProfileApi interface. Each call passes the address
 * type's value and the vendor id to ApiProfile, then converts the returned network model with the
 * mapper.
 */
package com.oblera.scm.evrezo.network.profile.gateway

import app.parcel2.AddressType
import app.parcel2.AdViewProfile
import app.parcel2.AfsuProfile
import com.oblera.scm.evrezo.network.api.ApiProfile
import com.oblera.scm.evrezo.network.profile.model.mapper.NetworkProfileToProfileMapper
import data.api.profile.ProfileApi

class NetworkProfileGatewayImpl(
    val api: ApiProfile,
    val mapper: NetworkProfileToProfileMapper
) : ProfileApi {

    override suspend fun getAdViewProfile(vendorType: AddressType, vendorId: String): AdViewProfile {
        // Errors from the api call are not caught here and reach the caller unchanged.
        return mapper.map(api.getAdViewProfile(vendorType.value, vendorId ))
    }

    override suspend fun getAfsuProfile(vendorType: AddressType, vendorId: String): AfsuProfile {
        return mapper.map(api.getAfsuProfile(vendorType.value, vendorId))
    }
}
