/*
 * Builds the extra analytics parameters for a view of a set of suggested items. Each non-null
 * constructor value becomes one entry under a fixed key, and nulls are dropped.
 */
package com.oblera.hungary.analytics.pulse.adSuggester

import com.oblera.hungary.analytics.pulse.AdditionalPulseParameters

data class PulseAdSuggestionViewTrackModel(
        private val itemIds: String?,
        private val numberOfItems: Int?,
        private val name: String?,
        private val transactionId: String?,
        private val queryParams: String?,
        private val recommendationType: String?,
        private val source: String?
) : AdditionalPulseParameters {

    /**
     * itemIds goes in as one string and numberOfItems as an Int. The last five keys are the same
     * as in the click model, so a view and a click share those keys. A model with every value null
     * gives an empty map.
     */
    override fun convertToMap(): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            itemIds?.let { this["acmh_recommendation_ids"] = it }
            numberOfItems?.let { this["acmh_recommendation_num_items"] = it }
            name?.let { this["acmh_recommendation_name"] = it }
            transactionId?.let { this["acmh_recommendation_transaction_id"] = it }
            queryParams?.let { this["acmh_recommendation_query_params"] = it }
            recommendationType?.let { this["acmh_recommendation_type"] = it }
            source?.let { this["acmh_recommendation_source"] = it }
        }
    }
}
