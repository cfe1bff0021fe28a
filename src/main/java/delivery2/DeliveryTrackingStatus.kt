package delivery2

/**
 * Where a delivery request stands; [code] is its status in the delivery API, the same codes as
 * the older BoxStatus.
 */
enum class DeliveryTrackingStatus(val code: String) {
    ACTIVE("active"),
    IN_PROGRESS("in_progress"),
    FINISHED("finished"),
    REMOVED("box_removed"),
    PENDING_CONFIRM("pending_confirm"),
    PENDING_REVIEW("pending_review"),
    UNKNOWN(""),
}
