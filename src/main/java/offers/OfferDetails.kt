package offers

import app.links.Price
import app.order.ApprovalState
import order.OptionStatus

/** Whether an offer can be made on the ad, the user's own offer and where it stands. */
data class OfferDetails(
    val status: OptionStatus,
    val approvalState: ApprovalState,
    val reason: String,
    val offerId: String?,
    val userOfferAmount: Price?,
    val minimalOfferAmount: Price?,
)
