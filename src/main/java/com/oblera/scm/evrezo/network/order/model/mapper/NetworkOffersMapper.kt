/*
 * Turns the offers of a network order into domain OfferInfo objects through NetworkOfferInfoMapper
 * and returns them ordered by amount.
 */
package com.oblera.scm.evrezo.network.order.model.mapper

import hu.evrezo.feature.order.data.model.network.NetworkMyOrder
import app.orders2.OfferInfo

class NetworkOffersMapper(
    private val networkOfferInfoMapper: NetworkOfferInfoMapper,
) {
    private fun sortedOffers(offers: List<OfferInfo>?): List<OfferInfo>? {
        // The highest amount comes first, offers with no amount sort last, and equal amounts keep
        // their mapped order.
        return offers?.sortedByDescending { it.offerAmount?.value }
    }

    fun map(response: NetworkMyOrder): List<OfferInfo> {
        val mappedOffers = response.offers?.map { networkOfferInfoMapper.map(it) }

        return sortedOffers(mappedOffers) ?: emptyList()
    }
}
