/*
 * Network model holding four order and offer counts for the seller, buyer and offerer roles;
 * JsonAlias is Gson's SerializedName under an import alias.
 */
package hu.evrezo.feature.order.data.model.network

import com.google.gson.annotations.SerializedName as JsonAlias

data class NetworkActionCountResponse(
    @JsonAlias("sellerOrderCount") val sellerOrderCount: Int,
    @JsonAlias("buyerOrderCount") val buyerOrderCount: Int,
    @JsonAlias("sellerOfferCount") val sellerOfferCount: Int,
    @JsonAlias("offererOfferCount") val offererOfferCount: Int
)
