/*
 * Implements VelleRenSource by fetching a list's VelleRen from ApiSuggestedAd and converting the
 * response with the injected mapper.
 */
package com.oblera.scm.evrezo.network.suggestion.gateway

import com.oblera.scm.evrezo.network.api.ApiSuggestedAd
import com.oblera.scm.evrezo.network.suggestion.model.mapper.NetworkVelleRenToVelleRenMapper
import velleren.VelleRen
import ads3.VelleRenSource

class NetworkVelleRenGatewayImpl(
    private val api: ApiSuggestedAd,
    private val mapper: NetworkVelleRenToVelleRenMapper
) : VelleRenSource {
    override suspend fun getVelleRen(listId: Long): VelleRen {
        // Exceptions from the api call propagate to the caller.
        return api.getVelleRen(listId).let { mapper.map(it) }
    }
}
