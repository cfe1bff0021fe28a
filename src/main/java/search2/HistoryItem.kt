/*
 * Holds a single query string as a SearchItem with data-class equality.
 */
package search2

data class HistoryItem(val query: String) : SearchItem
