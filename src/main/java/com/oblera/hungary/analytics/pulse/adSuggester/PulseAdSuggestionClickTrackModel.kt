/*
 * Builds the extra analytics parameters for a click on one suggested item. Each non-null
 * constructor value becomes one entry under a fixed key, and null values are left out.
 */
package com.oblera.hungary.analytics.pulse.adSuggester

import com.oblera.hungary.analytics.pulse.AdditionalPulseParameters

data class PulseAdSuggestionClickTrackModel(
        private val itemId: String?,
        private val rank: Int?,
        private val name: String?,
        private val transactionId: String?,
        private val queryParams: String?,
        private val recommendationType: String?,
        private val source: String?
) : AdditionalPulseParameters {

    /**
     * Entries appear only for non-null properties, so a model with every value null gives an empty
     * map. The rank stays an Int rather than text: rank 3 with every other value null yields a
     * single entry mapping the rank key to 3.
     */
    override fun convertToMap(): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            itemId?.let { this["acmh_recommendation_item_id"] = it }
            rank?.let { this["acmh_recommendation_rank"] = it }
            name?.let { this["acmh_recommendation_name"] = it }
            transactionId?.let { this["acmh_recommendation_transaction_id"] = it }
            queryParams?.let { this["acmh_recommendation_query_params"] = it }
            recommendationType?.let { this["acmh_recommendation_type"] = it }
            source?.let { this["acmh_recommendation_source"] = it }
        }
    }
}
