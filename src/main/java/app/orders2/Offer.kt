/*
 * Holds one listing's offer summary as an OrderItem: ad details, state, its OfferInfo entries,
 * fees and total, with loading and actionable flags defaulting to false.
 */
package app.orders2

import app.links.Price

data class Offer(
    val id: String,
    val listId: Long,
    val adTitle: String,
    val adPrice: Price,
    val adImageUrl: String?,
    val offerCount: Int,
    val state: OrderState2,
    val offers: List<OfferInfo>,
    val loadingOffers: Boolean = false,
    val offerAvailable: Boolean,
    val approvedOfferPrice: Price?,
    val fees: List<Price> = emptyList(),
    val sum: Price?,
    val sumLabel: String?,
    val actionable: Boolean = false
) : OrderItem
