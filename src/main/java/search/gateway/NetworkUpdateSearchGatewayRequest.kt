/*
 * Adds a query id to the query string, optional name, and period code.
 */
package search.gateway

data class NetworkUpdateSearchGatewayRequest(
    val queryId: Int,
    val queryString: String,
    val queryName: String?,
    val mailPeriodType: Int
)
