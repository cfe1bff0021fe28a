/*
 * Sends a draft id with the parameters to update, kept in insertion order.
 */
package ads.draft

data class UpdateDraftAdRequest(
    val id: String,
    val parameters: LinkedHashMap<String, Any>,
)
