/*
 * Describes one basket line from JSON: a feature name tied to a listing id, with its price, an
 * optional ad and optional parameters.
 */
package com.oblera.scm.evrezo.network.basket.model.response

import com.oblera.scm.evrezo.network.ad.model.NetworkAd
import com.google.gson.annotations.SerializedName as JsonAlias

data class NetworkPayFeature(
    @field:JsonAlias("price")
    val price: NetworkFeaturePrice,
    @field:JsonAlias("ad")
    val ad: NetworkAd?,
    @field:JsonAlias("list_id")
    val listId: Long,
    @field:JsonAlias("feature")
    val feature: String,
    @field:JsonAlias("feature_params")
    val featureParameters: NetworkFeatureParameters?
)
