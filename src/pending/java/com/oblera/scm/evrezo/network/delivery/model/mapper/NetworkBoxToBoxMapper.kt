/*
 * Assembles a Box from a BoxModel by handing each part to one of the injected mappers. Provider
 * and box type always get a value. Size, mass, price and buyer-side price limits stay null when
 * the model lacks them, and price entries are mapped one by one into DeliveryType values.
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper

import com.oblera.scm.evrezo.d2d.Box
import com.oblera.scm.evrezo.d2d.config.data.box.BoxModel

class NetworkBoxToBoxMapper(
    private val boxProviderMapper: NetworkBoxProviderToBoxProviderMapper,
    private val boxIdMapper: NetworkBoxIdToBoxTypeMapper,
    private val lengthLimitMapper: NetworkLengthLimitToBoxSizeLimitMapper,
    private val integerRangeMapper: NetworkIntegerRangeToIntegerRangeMapper,
    private val longRangeMapper: NetworkLongRangeToLongRangeMapper,
    private val deliveryTypeMapper: NetworkDeliveryPricesToDeliveryTypeMapper,
) {
    fun map(networkBox: BoxModel): Box {
        val provider = boxProviderMapper.map(networkBox.providerId)
        val boxType = boxIdMapper.map(networkBox.boxId)
        // The size limits may still hold null dimensions when the nested ranges are incomplete.
        val boxSizeLimits = networkBox.lengthLimits?.let { lengthLimitMapper.map(it) }
        val packageIds = networkBox.packageId
        val massLimits = networkBox.massLimits?.let { integerRangeMapper.map(it) }
        val priceLimits = networkBox.priceLimits?.let { longRangeMapper.map(it) }
        // The model's buyerSideRequestPriceLimits is stored on the Box as currentPriceLimits.
        val currentPriceLimits = networkBox.buyerSideRequestPriceLimits?.let { longRangeMapper.map(it) }
        // A missing price list becomes an empty list, so deliveryPrices is never null.
        val deliveryPrices =
            networkBox.prices?.map { priceModel ->
                deliveryTypeMapper.map(priceModel)
            } ?: emptyList()
        return Box(
            boxProvider = provider,
            boxType = boxType,
            boxSizeLimits = boxSizeLimits,
            packageId = packageIds,
            massLimits = massLimits,
            priceLimits = priceLimits,
            currentPriceLimits = currentPriceLimits,
            deliveryPrices = deliveryPrices,
        )
    }
}
