/*
 * Builds the app's Order model from a network order by copying or converting item pricing, state,
 * delivery, parties, actions, fees, billing and claim field by field. Only the first item of the
 * order feeds the ad title, image and prices. A second map overload unwraps a NetworkMyOrder and
 * delegates to the first, and the role argument only changes how the sum is chosen.
 */
package com.oblera.scm.evrezo.network.order.model.mapper

import com.google.android.gms.internal.measurement.b4_2
import hu.evrezo.feature.order.data.model.network.NetworkMyOrder
import hu.evrezo.feature.order.data.model.network.NetworkOrderInfo
import image.ImageDimension
import image.ImageUrlProvider
import app.orders2.BuyersBilling
import order.ComplaintState
import app.orders2.AdState
import app.orders2.DeliveryType
import app.orders2.Fee
import app.orders2.FeeType
import app.orders2.MyOrderAction
import app.orders2.OnOrderAction
import app.orders2.Order
import app.orders2.OrderActionType
import app.orders2.OrderClaim
import app.orders2.OrderDelivery
import app.orders2.OrderPayload
import app.orders2.OrderRole
import app.orders2.OrderState
import app.orders2.OrderResolution
import app.orders2.StateType
import app.orders2.OrderType
import order.TransitState
import app.orders2.UserType
import app.links.Price

class NetworkOrderItemMapper(
    private val imageUrlBuilder: ImageUrlProvider,
) {
    /**
     * A null action, or any action not listed, gives UNKNOWN, so every action still gets a payload
     * type.
     */
    private fun getOrderType(action: OrderActionType?): OrderType {
        return when (action) {
            OrderActionType.ORDER_COMPLETE -> OrderType.ORDER_ACCEPT
            OrderActionType.RETURN_ORDER,
            OrderActionType.RETURN_PAYMENT,
            -> OrderType.RETURN_ACCEPT
            OrderActionType.RETURN_COMPLAINT,
            OrderActionType.SHIPPING_CANCEL,
            -> OrderType.PAYING_FOR_RETURN
            else -> OrderType.UNKNOWN
        }
    }

    fun map(
        response: NetworkOrderInfo,
        role: OrderRole? = null,
    ): Order {
        // Later items are ignored. An order without items leaves content null, so the title
        // becomes "", the image URL null and the prices take the fallbacks below.
        val content = response.items?.firstOrNull()
        // With no full price the offered amount is 0 and its text is "" on the next line, giving
        // Price("", 0), the same shape as the adPrice fallback.
        val offeredAmount = content?.fullPrice ?: 0
        val priceText = content?.fullPrice?.let { b4_2.l(it, " Ft") } ?: ""
        // The image id is cut at its first dot before the THUMB_MIDDLE URL is built, so "abc.jpg"
        // uses "abc". offerAvailable is true only when an item has both price and fullPrice and
        // they differ, e.g. 5000 and 4500. The subtitle is split at its first colon: "Label:
        // value" gives label "Label" and value " value" with the space kept, and with no colon the
        // label is the whole text and the value is "". A missing stateDescription, stateTitleMain
        // or buyerProtection becomes "", "" or false.
        return Order(
            id = response.orderId,
            listId = response.listId,
            adTitle = content?.name ?: "",
            adImageUrl = content?.imageId?.let { imageUrlBuilder.imageUrl(it.substringBefore("."), ImageDimension.THUMB_MIDDLE) },
            adPrice = content?.price?.toInt()?.let { Price(b4_2.l(it, " Ft"), it) } ?: Price("", 0),
            offeredPrice = Price(priceText, offeredAmount),
            offerAvailable = content != null && content.price != null && content.fullPrice != null && content.price != content.fullPrice,
            state =
                OrderState(
                    stateValue = response.state,
                    resolution = OrderResolution.fromValue(response.resolution),
                    stateType = StateType.fromValue(response.stateInfo.stateType),
                    stateDescription = response.stateInfo.stateDescription ?: "",
                    stateTitleMain = response.stateInfo.stateTitleMain.orEmpty(),
                    stateTitle = response.stateInfo.stateTitle,
                    stateSubtitleLabel = response.stateInfo.stateSubtitle?.substringBefore(":"),
                    stateSubtitleValue =
                        response.stateInfo.stateSubtitle
                            ?.substringAfter(":", ""),
                    isInTransitState = TransitState.fromValue(response.state) != null,
                    isInComplaintState = ComplaintState.fromValue(response.state) != null,
                    buyerProtection = response.stateInfo.buyerProtection ?: false,
                    stateDeadline =
                        getRemainingDurationIgnoreZone(
                            response.stateInfo.stateDeadline,
                            response.stateInfo.currentDateTime,
                        ),
                ),
            delivery =
                response.delivery?.let {
                    // Empty address and label strings are turned into null, so callers only need a
                    // null check, and a null delivery block leaves delivery null.
                    OrderDelivery(
                        trackingId = it.trackingId,
                        trackingUrl = it.trackingUrl,
                        label = it.label,
                        deliveryDirection = DeliveryType.fromValue(it.deliveryDirection),
                        pickupAddress = it.pickupAddress?.takeIf { it.isNotEmpty() },
                        pickupLabel = it.pickupLabel?.takeIf { it.isNotEmpty() },
                        deliveryAddress = it.deliveryAddress?.takeIf { it.isNotEmpty() },
                        deliveryLabel = it.deliveryLabel?.takeIf { it.isNotEmpty() },
                        providerLabel = it.providerLabel?.takeIf { it.isNotEmpty() },
                        provider = AdState.fromValue(it.provider),
                        deliveryTypeId = it.deliveryType,
                    )
                },
            sellerName =
                response.sellerName,
            sellerType = UserType.fromValue(response.sellerType),
            buyerName = response.buyerName,
            buyerType = UserType.fromValue(response.buyerType),
            actions =
                response.actions
                    ?.sortedBy {
                        // seller_accept first, then approve, then the rest
                        when (it.action) {
                            "seller_accept" -> 0
                            "approve" -> 1
                            else -> 2
                        }
                    }?.map { networkAction ->
                        val orderAction = OrderActionType.fromValue(networkAction.action)
                        // The rank sort above is stable, so actions after the first two ranks keep
                        // the server's order. Each action is wrapped with the order id, list id
                        // and seller account list id, and its payload type comes from
                        // getOrderType, e.g. RETURN_PAYMENT gives RETURN_ACCEPT. A null action
                        // list becomes an empty list.
                        OnOrderAction(MyOrderAction(
                            action = orderAction,
                            label = networkAction.label,
                            url = networkAction.url,
                            orderPayload =
                                OrderPayload(
                                    type = getOrderType(orderAction),
                                    adListId = response.listId,
                                ),
                        ), response.orderId, response.listId, response.sellerAccountListId)
                    }
                    .orEmpty(),
            fees =
                response.fees?.map { networkFee ->
                    Fee(
                        price = Price(networkFee.price?.let { b4_2.l(it, "") } ?: "", networkFee.price ?: 0),
                        type = FeeType.fromValue(networkFee.type),
                    )
                } ?: emptyList(),
            sum =
                when (role) {
                    // For sellers the sum is the first item's price, not the order sum. Any other
                    // role, including the default null, uses response.sum. Either way the text
                    // comes from b4_2.l with an empty suffix, unlike the " Ft" prices above, and a
                    // missing amount leaves sum null. Fees use the same empty suffix, and a fee
                    // with no price becomes Price("", 0).
                    OrderRole.SELL -> {
                        response.items?.firstOrNull()?.price?.toInt()?.let {
                            Price(b4_2.l(it, ""), it)
                        }
                    }

                    else -> {
                        response.sum?.let {
                            Price(b4_2.l(it, ""), it)
                        }
                    }
                },
            sumLabel = response.stateInfo.sumLabel,
            updatedAt = response.updatedAt?.let { formatDateTime(it) } ?: "",
            buyersBilling =
                response.buyersBilling?.let {
                    // A missing updatedAt becomes "" without calling formatDateTime. Billing
                    // fields are copied as given, and only the user type is converted through
                    // UserType.fromValue. A null block leaves buyersBilling null.
                    BuyersBilling(
                        userType = UserType.fromValue(it.userType),
                        taxNumber = it.taxNumber,
                        name = it.name,
                        zipCode = it.zipCode,
                        city = it.city,
                        address = it.address,
                        email = it.email,
                    )
                },
            buyerAccountListId = response.buyerAccountListId,
            sellerAccountListId = response.sellerAccountListId,
            claim =
                response.claim?.let {
                    // The channel id gets a "CLM:" prefix, so channel "42" becomes "CLM:42", and
                    // every other claim field is copied unchanged. A missing actionable flag
                    // becomes false.
                    OrderClaim(
                        buyerAccountId = it.buyerAccountId,
                        channelId = "CLM:" + it.channelId,
                        claimId = it.claimId,
                        createdAt = it.createdAt,
                        csDecision = it.csDecision,
                        csReason = it.csReason,
                        description = it.description,
                        orderId = it.orderId,
                        reason = it.reason,
                        resolutionType = it.resolutionType,
                        status = it.status,
                        updatedAt = it.updatedAt,
                    )
                },
            actionable = response.actionable ?: false,
        )
    }

    fun map(
        response: NetworkMyOrder,
        role: OrderRole,
    ): Order {
        // Requires response.order to be non-null: a null order throws NullPointerException here
        // instead of producing an Order.
        return map(response.order!!, role)
    }
}
