package app.profile2

import app.network.SafeSuspendCall
import app.parcel2.AdViewProfile
import com.oblera.scm.evrezo.network.profile.gateway.NetworkProfileGatewayImpl
import vendor.GetProfileRequest

/**
 * The profile of the other side of a conversation (the first commit lacks the class): the
 * conversation info screen's view model asks it for an account's ad view profile.
 */
class AccountRepository(private val gateway: NetworkProfileGatewayImpl) :
    SafeSuspendCall<GetProfileRequest, AdViewProfile>() {

    override suspend fun execute(params: GetProfileRequest): AdViewProfile =
        gateway.getAdViewProfile(params.vendorType, params.vendorId)
}
