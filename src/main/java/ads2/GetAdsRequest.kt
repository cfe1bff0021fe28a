/*
 * Holds a pivot string and query parameters of any value type, kept in insertion order.
 */
package ads2

data class GetAdsRequest(val pivot: String, val queryParameters: LinkedHashMap<String, Any>)
