/*
 * Holds an ad's list id, position and list name; the public constructor takes index first.
 */
package app.category6

data class AdViewData private constructor(
    val listId: Long,
    val index: Int,
    val itemListName: String?
) {
    constructor(index: Int, itemListName: String?, listId: Long) : this(listId, index, itemListName)
}
