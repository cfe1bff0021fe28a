/*
 * Holds a pivot and query parameters for an ads gateway request. Equality compares only the pivot
 * and the parameters, and the limit is always 20.
 */
package app.ads2

internal class GetAdsGatewayRequest(
    val pivot: String,
    queryParameters: LinkedHashMap<String, Object>
) {

    val limit: Int
        get() = 20

    val queryParameters: Map<String, Object> = queryParameters

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetAdsGatewayRequest) return false

        if (pivot != other.pivot) return false
        // Map equality ignores the order of entries, so the same parameters in a different
        // insertion order count as equal.
        if (queryParameters != other.queryParameters) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pivot.hashCode()
        // limit is constant, so including it here still keeps hashCode consistent with equals.
        result = 31 * result + limit
        result = 31 * result + queryParameters.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetAdsGatewayRequest(pivot=$pivot, limit=$limit, queryParameters=$queryParameters)"
    }
}
