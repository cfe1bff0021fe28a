package app.category6

/**
 * As a data class, two selections with the same id compare equal.
 */
data class SortTypeSelected(val id: String) : FilterAction // Id of the selected sort type
