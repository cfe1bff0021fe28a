/*
 * Every field is nullable, so any subset of ad, order, transaction, vendor and approved offer
 * price may be given.
 */
package orders

data class LoadOrderInitialDataRequest(
    val adListId: Long?,
    val orderId: Long?,
    val transactionId: String?,
    val vendorAccountListId: String?,
    val approvedOfferPriceValue: Int?,
    val approvedOfferPriceText: String?,
)
