/*
 * Maps a network VelleRen into the domain VelleRen, converting each ad with the suggested-ad
 * mapper.
 */
package com.oblera.scm.evrezo.network.suggestion.model.mapper

import com.oblera.scm.evrezo.network.suggestion.model.NetworkVelleRen
import velleren.SuggestedAd
import velleren.VelleRen

class NetworkVelleRenToVelleRenMapper(
    private val suggestedAdMapper: NetworkSuggestedAdToSuggestedAdMapper,
) {
    fun map(networkModel: NetworkVelleRen): VelleRen {
        // A missing ad list becomes an empty list and a missing title becomes an empty string, so
        // neither field is null.
        val ads: List<SuggestedAd> = networkModel.ads?.map { suggestedAdMapper.map(it) } ?: emptyList()

        return VelleRen(
            ads = ads,
            title = networkModel.title ?: "",
        )
    }
}
