/*
 * Carries page, role, status, ordering and type filters for an orders query; limit defaults to 8.
 */
package app.orders3

import app.orders2.OrderRole

public data class GetMyOrdersRequest(
    val page: Int,
    val limit: Int = 8,
    val role: OrderRole?,
    val status: String,
    val orderBy: String,
    val entityType: String,
    val actionable: String?
)
