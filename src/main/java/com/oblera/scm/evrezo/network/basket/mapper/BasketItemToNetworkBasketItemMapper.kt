/*
 * Builds the request map for one basket item from the list id, the feature type's enum name and,
 * when the item has parameters, the nested map from the injected parameters mapper.
 */
package com.oblera.scm.evrezo.network.basket.mapper

import basket2.BasketItem

/**
 * Maps between [BasketItem] and [Map]
 */
class BasketItemToNetworkBasketItemMapper(
    private val featuresMapper: FeatureParametersToNetworkFeatureParametersMapper
) {
    fun map(listId: Long, basketItem: BasketItem): Map<String, Any?> {
        return with(basketItem) {
            mutableMapOf<String, Any?>(
                LIST_ID to listId,
                FEATURE to featureType.name
            ).apply {
                // The feature_params key is left out entirely when the item has no parameters; it
                // is not sent as an empty map.
                featureParameters?.let {
                    put(FEATURE_PARAMS, featuresMapper.map(it))
                }
            }.toMap()
        }
    }

    companion object {
        internal const val LIST_ID = "list_id"
        internal const val FEATURE = "feature"
        internal const val FEATURE_PARAMS = "feature_params"
    }
}
