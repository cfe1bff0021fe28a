/*
 * Builds a domain price from the card part of a response price and returns null when the card or
 * its value is missing.
 */
package com.oblera.scm.evrezo.network.basket.mapper

import com.oblera.scm.evrezo.network.basket.model.response.NetworkFeaturePrice
import basket2.Price
import listing.model.Property

/**
 * Maps between [NetworkFeaturePrice] and [Price]
 */
class NetworkFeaturePriceToFeaturePriceToMapper {

    fun map(networkFeaturePrice: NetworkFeaturePrice): Price? {
        // A missing label becomes an empty string, so only the value decides whether a price
        // exists.
        return networkFeaturePrice.card?.value?.let {
            Price(
                card = Property(
                    value = it,
                    label = networkFeaturePrice.card.label ?: ""
                )
            )
        }
    }
}
