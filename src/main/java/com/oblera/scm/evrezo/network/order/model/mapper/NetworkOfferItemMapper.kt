/*
 * Builds the list-level Offer for a my-orders entry, using its first offer for the headline fields
 * and returning null when there is none. State, prices, image, approved price and share sum come
 * from that first offer, while listId, title and offerCount come from the entry. Every offer in
 * the list is also mapped through NetworkOfferInfoMapper, and the deadline is turned into a
 * remaining-time string.
 */
package com.oblera.scm.evrezo.network.order.model.mapper

import app.links.Price
import app.orders2.Offer
import app.orders2.OrderResolution
import app.orders2.OrderState2
import app.orders2.StateType
import hu.evrezo.feature.order.data.model.network.NetworkMyOrder
import image.ImageDimension
import image.ImageUrlProvider

class NetworkOfferItemMapper(
    private val networkOfferInfoMapper: NetworkOfferInfoMapper,
    private val imageUrlBuilder: ImageUrlProvider,
) {
    fun map(response: NetworkMyOrder): Offer? {
        // Null and empty offers both return null, which sends the caller to the order mapper.
        val offer = response.offers?.firstOrNull() ?: return null

        // For example, made_by_user with full price 10000 and amount 8000 is actionable, while
        // equal values are not.
        val actionable = offer.offererType == "made_by_user" &&
                (offer.fullPrice != offer.offerAmount)

        // The offered amount becomes the approved price only in the approved state; any other
        // state, or a missing amount, leaves it null.
        val actionableOfferPrice = if (offer.state == "approved") {
            offer.offerAmount?.let {
                Price(
                    "$it Ft",
                    it
                )
            }
        } else {
            null
        }

        // The label is kept even when sum is null.
        val actionableOfferYourShare = offer.sumLabel to offer.sum?.let {
            Price(
                "$it Ft",
                it
            )
        }

        // The image id is cut at its first dot before the thumbnail URL is built; offerAvailable
        // needs an amount that is present and differs from the full price, but unlike actionable
        // it ignores the offerer type.
        return Offer(
            id = offer.offerId.orEmpty(),
            listId = response.listId,
            adTitle = response.productName,
            adPrice = Price(
                "${offer.fullPrice} Ft",
                offer.fullPrice
            ),
            adImageUrl = offer.imageId
                ?.let { imageUrlBuilder.imageUrl(it.substringBefore("."), ImageDimension.THUMB_MIDDLE) },

            offerCount = response.offerCount,
            state = OrderState2(
                stateValue = offer.state,
                resolution = OrderResolution.fromValue(offer.resolution),
                stateType = StateType.fromValue(offer.stateInfo.stateType),
                stateTitleMain = offer.stateInfo.stateTitleMain.orEmpty(),
                stateTitle = offer.stateInfo.stateTitle,
                stateSubtitleLabel = offer.stateInfo.stateSubtitle?.substringBefore(":"),
                stateSubtitleValue = offer.stateInfo.stateSubtitle?.substringAfter(":", ""),
                stateDescription = offer.stateInfo.stateDescription,
                buyerProtection = offer.stateInfo.buyerProtection ?: false,
                stateDeadline = getRemainingDurationIgnoreZone(
                    offer.stateInfo.stateDeadline,
                    offer.stateInfo.currentDateTime
                ),
            ),

            offers = response.offers?.map { networkOfferInfoMapper.map(it) }.orEmpty(),
            offerAvailable = offer.offerAmount != null && offer.offerAmount != offer.fullPrice,
            actionable = actionable,

            approvedOfferPrice = actionableOfferPrice,
            sumLabel = actionableOfferYourShare.first,
            sum = actionableOfferYourShare.second,

            )
    }
}
