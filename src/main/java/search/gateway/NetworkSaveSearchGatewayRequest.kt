/*
 * Holds a query string, an optional name, and a mail period code.
 */
package search.gateway

data class NetworkSaveSearchGatewayRequest(
    val queryString: String,
    val queryName: String?,
    val mailPeriodType: Int
)
