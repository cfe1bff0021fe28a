package com.oblera.scm.evrezo.network.order.model.mapper

import ag0.n_2
import app.links.Price
import app.orders2.DeliveryType2
import app.orders2.MessageStatus
import app.orders2.MyOrderAction
import app.orders2.OfferInfo
import app.orders2.OrderActionType
import app.orders2.OrderState
import app.orders2.OrderState2
import app.orders2.UserType
import hu.evrezo.feature.order.data.model.network.NetworkOffer

class NetworkOfferInfoMapper() {
    /**
     * A missing id becomes empty and a missing list id becomes 0. Missing names use a fixed
     * placeholder. stateTitle takes stateTitleMain, while stateDescription takes stateTitle. A
     * malformed updatedAt makes formatDateTime throw and fails the whole mapping.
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
            status = response.state,
            resolution = OrderState.fromResolution(response.resolution),
            deliveryType = DeliveryType2.fromStateType(response.stateInfo.stateType),
            stateTitle = response.stateInfo.stateTitleMain.orEmpty(),
            stateDescription = response.stateInfo.stateTitle,
            stateSubtitle = response.stateInfo.stateSubtitle?.let { n_2.p0(it, ":") },
            stateSubtitleDescription = response.stateInfo.stateSubtitle?.let { n_2.l0(it, ":", "") },
            stateDetails = response.stateInfo.stateDescription,
        ),
        offerAmount = response.offerAmount?.let {
            // An absent offer amount stays null instead of showing a zero price.
            Price(
                "$it Ft",
                it
            )
        },
        updatedAt = formatDateTime(response.updatedAt),
        offererName = response.offererName ?: "Felhaszn\u00e1l\u00f3",
        offererType = UserType.fromType(response.offererType),
        sellerName = response.sellerName ?: "Felhaszn\u00e1l\u00f3",
        sellerType = UserType.fromType(response.sellerType),
        messageStatus = MessageStatus.fromOfferType(response.offerType),
        actions = response.actions?.map {
            // A missing action list maps to an empty list, never null.
            MyOrderAction(
                OrderActionType.fromAction(it.action),
                it.label,
                it.url
            )
        }.orEmpty(),
        sellerAccountListId = response.sellerAccountListId
    )
}
