/*
 * Converts one pay-feature response into a domain basket item and hands each nested part to an
 * injected mapper. The feature string goes through FeatureType.fromValue, price and parameters go
 * to their own mappers, and the ad is mapped only when present.
 */
package com.oblera.scm.evrezo.network.basket.mapper

import com.oblera.scm.evrezo.network.ad.model.mapper.NetworkAdToAdMapper
import com.oblera.scm.evrezo.network.basket.model.response.NetworkPayFeature
import app.ads3.FeatureType
import basket2.BasketItem

/**
 * Maps between [NetworkPayFeature] and [BasketItem]
 */
class NetworkBasketItemToBasketItemMapper(private val adMapper: NetworkAdToAdMapper,
                                          private val featureParametersMapper: NetworkFeatureParametersToFeatureParametersMapper,
                                          private val featurePriceMapper: NetworkFeaturePriceToFeaturePriceToMapper) {

    /**
     * Absent parameters stay null, because that mapper returns null for null input. The price
     * becomes null when its card has no value.
     */
    fun map(networkPayFeature: NetworkPayFeature): BasketItem {
        return with(networkPayFeature) {
            BasketItem(
                featureType = FeatureType.fromValue(feature),
                price = featurePriceMapper.map(price),
                ad = ad?.let { adMapper.map(it) },
                featureParameters = featureParametersMapper.map(featureParameters)
            )
        }
    }
}
