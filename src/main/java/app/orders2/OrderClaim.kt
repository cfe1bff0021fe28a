/*
 * Claim record for an order, with ids, reason, status, string timestamps and optional decision and
 * resolution fields.
 */
package app.orders2

data class OrderClaim(
    val buyerAccountId: Int,
    val channelId: String,
    val claimId: Int,
    val createdAt: String,
    val csDecision: String?,
    val csReason: String?,
    val description: String,
    val orderId: Int,
    val reason: String,
    val resolutionType: String?,
    val status: String,
    val updatedAt: String
)
