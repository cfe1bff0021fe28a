/*
 * A SearchItem with a title, plus a subtitle and category id that default to null.
 */
package search2

data class SuggestionItem(
    val title: String,
    val subtitle: String? = null,
    val categoryId: Int? = null,
) : SearchItem
