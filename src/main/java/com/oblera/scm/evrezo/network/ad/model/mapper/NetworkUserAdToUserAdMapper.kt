/*
 * Turns network ad payloads into UserAd objects, handing the ad body to adMapper and each feature
 * to featureMapper. One overload reads status and delivery request from the payload; the other
 * takes the status from the caller and keeps oldBuyerside.
 */
package com.oblera.scm.evrezo.network.ad.model.mapper

import app.ads3.AdStatus
import app.ads3.UserAd
import com.oblera.scm.evrezo.network.ad.model.NetworkAd
import com.oblera.scm.evrezo.network.ad.model.NetworkUserAd
import delivery2.DeliveryRequest

class NetworkUserAdToUserAdMapper(
    val adMapper: NetworkAdToAdMapper,
    val featureMapper: NetworkAdFeatureToAdFeatureMapper,
) {
    /**
     * Unmatched status becomes UNKNOWN, an unmatched delivery code becomes NONE, and null features
     * become an empty list.
     */
    fun map(networkModel: NetworkUserAd) = UserAd(
        ad = adMapper.map(networkModel.ad),
        status = AdStatus.entries.find { it.value == networkModel.ad.status } ?: AdStatus.UNKNOWN,
        features = networkModel.ad.features?.map { featureMapper.map(it) } ?: emptyList(),
        deliveryRequest = DeliveryRequest.entries.firstOrNull { it.code == networkModel.deliveryRequestCode }
            ?: DeliveryRequest.NONE,
        oldBuyerside = null,
    )

    fun map(networkModel: NetworkAd, status: AdStatus) = UserAd(
        ad = adMapper.map(networkModel),
        status = status,
        features = networkModel.features?.map { featureMapper.map(it) } ?: emptyList(),
        deliveryRequest = DeliveryRequest.NONE,
        oldBuyerside = networkModel.oldBuyerside,
    )
}
