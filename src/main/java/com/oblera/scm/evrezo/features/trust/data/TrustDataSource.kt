package com.oblera.scm.evrezo.features.trust.data

import com.oblera.scm.evrezo.api.TrustApi
import com.oblera.scm.evrezo.features.trust.models.TrustUserProfileResponseModel
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

class TrustDataSource @Inject constructor(private val trustApi: TrustApi) {

    /**
     * Central point for every Trust profile api call.
     * @param userId id of the user whose profile is requested
     * @return the profile response
     */
    fun getUserProfile(userId: Long): Single<Response<TrustUserProfileResponseModel>> {
        // The API takes the id as a prefixed string. For example, userId 42 is sent as
        // "sdrn:evrezo:user:42".
        return trustApi.getUserProfile("sdrn:evrezo:user:$userId")
    }

    companion object
}
