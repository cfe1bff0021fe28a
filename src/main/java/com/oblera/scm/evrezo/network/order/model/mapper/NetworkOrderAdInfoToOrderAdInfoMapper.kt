/*
 * Converts a network ad-info payload into an OfferResponse, building the delivery and offer
 * sections only when their network counterparts are present. Each money amount becomes a Price
 * whose text comes from b4_2.l with the amount and the " Ft" suffix, and whose value is the raw
 * amount. A missing amount leaves that Price null.
 */
package com.oblera.scm.evrezo.network.order.model.mapper

import com.google.android.gms.internal.measurement.b4_2
import com.oblera.scm.evrezo.network.order.model.NetworkOrderAdInfo
import offers.DeliveryDetails
import offers.OfferDetails
import offers.OfferResponse
import order.OptionStatus
import app.links.Price
import app.order.ApprovalState

class NetworkOrderAdInfoToOrderAdInfoMapper {
    fun map(networkOrderAdInfo: NetworkOrderAdInfo): OfferResponse =
        OfferResponse(
            adListId = networkOrderAdInfo.adListId,
            deliveryDetail =
                networkOrderAdInfo.orderOptions?.run {
                    DeliveryDetails(
                        status = OptionStatus.fromValue(status),
                        reason = reason,
                        minimalDeliveryFee =
                            minimalDeliveryFee?.run {
                                Price(
                                    b4_2.l(this, " Ft"),
                                    this,
                                )
                            },
                        buyerProtectionFee =
                            buyerProtectionFee?.run {
                                Price(
                                    b4_2.l(this, " Ft"),
                                    this,
                                )
                            },
                    )
                },
            offerDetail =
                networkOrderAdInfo.offerOptions?.run {
                    // A null offerOptions likewise gives a null offerDetail. The approval state is
                    // the ApprovalState entry whose value equals the network state, and it falls
                    // back to UNKNOWN when no entry matches.
                    OfferDetails(
                        status = OptionStatus.fromValue(status),
                        approvalState = ApprovalState.entries.find { it.value == state } ?: ApprovalState.UNKNOWN,
                        reason = reason,
                        offerId = offerId,
                        userOfferAmount =
                            userOfferAmount?.run {
                                Price(
                                    b4_2.l(this, " Ft"),
                                    this,
                                )
                            },
                        minimalOfferAmount =
                            minimalOfferAmount?.run {
                                Price(
                                    b4_2.l(this, " Ft"),
                                    this,
                                )
                            },
                    )
                },
        )
}
