package com.oblera.scm.evrezo.features.trust.data

import io.reactivex.Single
import javax.inject.Inject

class TrustAgent @Inject constructor(private val dataSource: TrustDataSource) {

    /**
     * It observes the Single<Response> call, then takes
     * the Response object and creates either the Error state object or the Successful state
     * object based on if the response was successful and if it had a body. This way we can resolve
     * the ambiguity that the Single call doesn't throw an exception if the response is not
     * successful.
     *
     * @param userId : User id for which we want to get the profile
     * @return Single<GetTrustProfileState>
     */
    fun getTrustUserProfile(userId: Long): Single<GetTrustProfileState> {
        // Only successful emissions are mapped. Transport errors still arrive as onError, so
        // callers must handle both FailedTrustProfileState and an error.
        return dataSource.getUserProfile(userId)
            .map { response ->
                // Explicitly calling the body() method here
                val bodyObject = response.body()

                // Only a successful response with a body counts as a successful state
                if (response.isSuccessful && bodyObject != null) {
                    SuccessfulTrustProfileState(bodyObject)
                } else {
                    // Every non-successful response and every successful one without a body
                    // collapse into this single object, so the status code is not kept.
                    FailedTrustProfileState
                }
            }
    }
}
