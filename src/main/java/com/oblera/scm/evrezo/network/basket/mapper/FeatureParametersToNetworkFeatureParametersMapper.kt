/*
 * Flattens a feature-parameters object into a map of wire keys and writes only the fields that are
 * set. A null argument yields an empty map through orEmpty.
 */
package com.oblera.scm.evrezo.network.basket.mapper

import basket2.FeatureParameters

/**
 * Maps between [FeatureParameters] and [Map]
 */
class FeatureParametersToNetworkFeatureParametersMapper {

    fun map(featureParameters: FeatureParameters?): Map<String, Any?> {
        return featureParameters?.let { mutableMapOf<String, Any?>().apply {
            featureParameters.urgentType?.let {
                put(URGENT_TYPE, it.value)
            }
            featureParameters.multiBumpType?.let {
                put(MULTI_BUMP_TYPE, it.value)
            }
            // Time and day are sent as integers, so toInt parses the stored value: "2" becomes 2,
            // and a non-numeric string fails.
            featureParameters.multiBumpTime?.let {
                put(MULTI_BUMP_TIME, it.value.toInt())
            }
            featureParameters.multiBumpDay?.let {
                put(MULTI_BUMP_DAY, it.value.toInt())
            }
        }.toMap() }.orEmpty()
    }

    companion object {
        internal const val URGENT_TYPE = "urgent_type"
        internal const val MULTI_BUMP_TYPE = "multi_bump_type"
        internal const val MULTI_BUMP_TIME = "multi_bump_time"
        internal const val MULTI_BUMP_DAY = "multi_bump_day"
    }
}
