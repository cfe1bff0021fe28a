package app.order

/**
 * Where the user's order on an ad stands with the seller; [value] is its state in the order API,
 * an unknown one reads as [UNKNOWN].
 */
enum class ApprovalState(val value: String) {
    PENDING("pending"),
    APPROVED("approved"),
    REJECTED("rejected"),
    UNKNOWN(""),
}
