package com.oblera.scm.evrezo.features.trust.data

/**
 * In case the response body is null or not successful, it returns with this state
 *
 */
object FailedTrustProfileState :
    GetTrustProfileState()
