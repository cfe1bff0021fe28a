/*
 * Converts one NetworkOffer into an OfferInfo for display. Missing id, title and names fall back
 * to empty text, zero or a fixed name, and each price becomes a Price holding the amount with an
 * "Ft" suffix plus the raw value. The state block is built from the nested state info, and every
 * server action becomes an OnOrderAction tied to the ad list and seller account.
 */
package com.oblera.scm.evrezo.network.order.model.mapper

import app.links.Price
import app.orders2.MessageStatus
import app.orders2.MyOrderAction
import app.orders2.OfferInfo
import app.orders2.OnOrderAction
import app.orders2.OrderActionType
import app.orders2.OrderResolution
import app.orders2.OrderState2
import app.orders2.StateType
import app.orders2.UserType
import hu.evrezo.feature.order.data.model.network.NetworkOffer

class NetworkOfferInfoMapper() {
    /**
     * The subtitle is split at its first colon, so "Deadline: 2 days" gives label "Deadline" and
     * value " 2 days"; with no colon the label is the whole text and the value empty. An
     * unparseable updatedAt throws out of this method.
     */
    fun map(response: NetworkOffer): OfferInfo = OfferInfo(
        id = response.offerId.orEmpty(),
        listId = response.adListId ?: 0L,
        adTitle = response.productName.orEmpty(),
        adPrice = Price(
            "${response.fullPrice} Ft",
            response.fullPrice
        ),
        state = OrderState2(
            stateValue = response.state,
            resolution = OrderResolution.fromValue(response.resolution),
            stateType = StateType.fromValue(response.stateInfo.stateType),
            stateTitleMain = response.stateInfo.stateTitleMain.orEmpty(),
            stateTitle = response.stateInfo.stateTitle,
            stateSubtitleLabel = response.stateInfo.stateSubtitle?.substringBefore(":"),
            stateSubtitleValue = response.stateInfo.stateSubtitle?.substringAfter(":", ""),
            stateDescription = response.stateInfo.stateDescription,
        ),
        offerAmount = response.offerAmount?.let {
            // Only an offer with an amount gets an offerAmount price; otherwise it stays null.
            Price(
                "$it Ft",
                it
            )
        },
        updatedAt = formatDateTime(response.updatedAt),
        offererName = response.offererName ?: "Felhaszn\u00e1l\u00f3",
        offererType = UserType.fromValue(response.offererType),
        sellerName = response.sellerName ?: "Felhaszn\u00e1l\u00f3",
        sellerType = UserType.fromValue(response.sellerType),
        offerType = MessageStatus.fromValue(response.offerType),
        actions = response.actions?.map {
            // The second argument is always null here, and a missing ad list id becomes 0,
            // matching listId above.
            OnOrderAction(MyOrderAction(
                OrderActionType.fromValue(it.action),
                it.label,
                it.url
            ), null, response.adListId ?: 0L, response.sellerAccountListId)
        }.orEmpty(),
        vendorAccountListId = response.sellerAccountListId
    )
}
