/*
 * Fetches a profile by vendor type and vendor id, and rejects it when its business data is
 * unusable.
 */
package app.profile2

import app.network.SafeSuspendCall
import vendor.GetProfileRequest
import app.parcel2.AfsuProfile
import app.parcel2.BusinessType
import com.oblera.scm.evrezo.network.profile.gateway.NetworkProfileGatewayImpl

class AfsuProfileFetcher(private val gateway: NetworkProfileGatewayImpl) :
    SafeSuspendCall<GetProfileRequest, AfsuProfile>() {
    override suspend fun execute(
        input: GetProfileRequest
    ): AfsuProfile {
        return fetchAfsuProfile(input)
    }

    private suspend fun fetchAfsuProfile(request: GetProfileRequest): AfsuProfile {
        val afsuProfile = gateway.getAfsuProfile(
            request.vendorType,
            request.vendorId
        )

        // A profile with no business is returned as it is. One whose business type is UNKNOWN, or
        // whose registrationId is empty, ends in IllegalStateException.
        return afsuProfile.takeUnless { it.business.let { business -> business != null && (business.type ==
            BusinessType.UNKNOWN || business.registrationId.isEmpty()) }
        } ?: throw IllegalStateException("Invalid business data")
    }
}
