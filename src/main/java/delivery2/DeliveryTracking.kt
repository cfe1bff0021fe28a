/*
 * Snapshot of one delivery's tracking state, combining listing, prices, status and request date
 * with optional tracking details.
 */
package delivery2

data class DeliveryTracking(
    val requestId: String?,
    val subject: String,
    val categoryId: Int,
    val listId: Long,
    val price: Long,
    val deliveryPrice: Long,
    val status: DeliveryTrackingStatus,
    val requestedDate: String,
    val imgUrl: String?,
    val trackingId: String?,
    val deliveryProvider: BoxProvider?,
)
