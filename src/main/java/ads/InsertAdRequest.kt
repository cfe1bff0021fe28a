/*
 * Bundles string parameters with an email and company flag; LinkedHashMap keeps parameter
 * insertion order.
 */
package ads

data class InsertAdRequest(
    val parameters: LinkedHashMap<String, String>,
    val email: String,
    val isCompany: Boolean
)
