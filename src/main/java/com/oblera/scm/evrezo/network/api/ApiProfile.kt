/*
 * Loads two views of a vendor profile, adview and afsu. Both build the path from the vendor type
 * and the vendor id.
 */
package com.oblera.scm.evrezo.network.api

import com.oblera.scm.evrezo.network.profile.model.NetworkAdViewProfile
import com.oblera.scm.evrezo.network.profile.model.NetworkAfsuProfile
import retrofit2.http.GET
import retrofit2.http.Path

interface ApiProfile {

    /**
     * These paths have no leading slash, so they resolve relative to the base URL path.
     */
    @GET("{vendor_type}/{vendor_id}/adview")
    suspend fun getAdViewProfile(@Path("vendor_type") vendorType: String, @Path("vendor_id") vendorId: String): NetworkAdViewProfile

    @GET("{vendor_type}/{vendor_id}/afsu")
    suspend fun getAfsuProfile(@Path("vendor_type") vendorType: String, @Path("vendor_id") vendorId: String): NetworkAfsuProfile
}
