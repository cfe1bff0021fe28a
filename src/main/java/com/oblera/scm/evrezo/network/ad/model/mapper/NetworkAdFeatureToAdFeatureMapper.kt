/*
 * Turns a network ad feature into the app's AdFeature. The type goes through
 * FeatureType.fromValue, the price is delegated to the injected NetworkPriceToPriceMapper, and the
 * remaining fields are copied unchanged.
 */
package com.oblera.scm.evrezo.network.ad.model.mapper

import app.ads3.AdFeature
import app.ads3.FeatureType
import com.oblera.scm.evrezo.network.ad.model.NetworkAdFeature
import com.oblera.scm.evrezo.network.common.model.mapper.NetworkPriceToPriceMapper

class NetworkAdFeatureToAdFeatureMapper(val priceMapper: NetworkPriceToPriceMapper) {

    fun map(networkModel: NetworkAdFeature): AdFeature {
        return AdFeature(
                type = FeatureType.fromValue(networkModel.type),
                available = networkModel.available,
                label = networkModel.label,
                price = priceMapper.map(networkModel.price.card),
                active = networkModel.active,
                activeUntil = networkModel.activeUntil
        )
    }
}
