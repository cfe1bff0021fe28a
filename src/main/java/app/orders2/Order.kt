/*
 * Immutable view of one order as an OrderItem: listing title, image and prices, an OrderState,
 * delivery, parties, fees, totals, billing, claim and the Actions it offers.
 */
package app.orders2

import app.links.Price

/**
 * Data-class equality covers every field, so orders that differ only in actions or fees are
 * unequal.
 */
data class Order(
    val id: Long,
    val listId: Long,
    val adTitle: String,
    val adImageUrl: String?,
    val adPrice: Price,
    val offeredPrice: Price?,
    val offerAvailable: Boolean,
    val state: OrderState,
    val delivery: OrderDelivery?,
    val sellerName: String?,
    val sellerType: UserType?,
    val buyerName: String?,
    val buyerType: UserType?,
    val actions: List<Action>,
    val fees: List<Fee>,
    val sum: Price?,
    val sumLabel: String?,
    val updatedAt: String,
    val buyersBilling: BuyersBilling?,
    val buyerAccountListId: String?,
    val sellerAccountListId: String?,
    val claim: OrderClaim?,
    val actionable: Boolean,
) : OrderItem
