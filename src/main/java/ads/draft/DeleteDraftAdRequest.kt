/*
 * Carries only the id of the draft ad to delete.
 */
package ads.draft

data class DeleteDraftAdRequest(val id: String)
