package com.oblera.scm.evrezo.network.order.model.mapper

import ag0.n_2
import app.links.Price
import app.orders2.DeliveryType2
import app.orders2.Offer
import app.orders2.OrderState
import app.orders2.OrderState2
import hu.evrezo.feature.order.data.model.network.NetworkMyOrder
import image.ImageDimension
import image.ImageUrlProvider
import xc0.o_2

class NetworkOfferItemMapper(
    private val networkOfferInfoMapper: NetworkOfferInfoMapper,
    private val imageUrlBuilder: ImageUrlProvider,
) {
    fun map(response: NetworkMyOrder): Offer? {
        // Returns null when offers is null or nothing is taken from it, so the caller maps the
        // response as an order.
        val offer = response.offers?.let { o_2.D0(it) } ?: return null

        // Only offers made by the user count as actionable, and only when their amount differs
        // from the full price.
        val actionable = offer.offererType == "made_by_user" &&
                (offer.fullPrice != offer.offerAmount)

        // The approval price exists only for approved offers.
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

        // Price, image and state come from the selected offer. offers maps every entry, and
        // stateDeadline is remaining "HH:mm" text or null.
        return Offer(
            id = offer.offerId.orEmpty(),
            listId = response.listId,
            adTitle = response.productName,
            adPrice = Price(
                "${offer.fullPrice} Ft",
                offer.fullPrice
            ),
            adImageUrl = offer.imageId
                ?.let { imageUrlBuilder.imageUrl(n_2.p0(it, "."), ImageDimension.THUMB_MIDDLE) },

            offerCount = response.offerCount,
            state = OrderState2(
                status = offer.state,
                resolution = OrderState.fromResolution(offer.resolution),
                deliveryType = DeliveryType2.fromStateType(offer.stateInfo.stateType),
                stateTitle = offer.stateInfo.stateTitleMain.orEmpty(),
                stateDescription = offer.stateInfo.stateTitle,
                stateSubtitle = offer.stateInfo.stateSubtitle?.let { n_2.p0(it, ":") },
                stateSubtitleDescription = offer.stateInfo.stateSubtitle?.let { n_2.l0(it, ":", "") },
                stateDetails = offer.stateInfo.stateDescription,
                stateBuyerProtection = offer.stateInfo.buyerProtection ?: false,
                stateDeadline = getRemainingDurationIgnoreZone(
                    offer.stateInfo.stateDeadline,
                    offer.stateInfo.currentDateTime
                ),
            ),

            offers = response.offers?.map { networkOfferInfoMapper.map(it) }.orEmpty(),
            loadingOffers = actionable,

            priceApprovalPrice = actionableOfferPrice,
            yourShareLabel = actionableOfferYourShare.first,
            yourShare = actionableOfferYourShare.second,

            )
    }
}
