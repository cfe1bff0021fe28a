/*
 * Filter action carrying the error text for a failed search save.
 */
package app.category6

data class SaveSearchFailed(
    val message: String
) : FilterAction
