/*
 * Pairs an ad listing id with the string id of a deletion reason.
 */
package ads2

data class DeleteAdRequest(val listId: Long, val deleteReasonId: String)
