package app.orders2

/**
 * The sort order of the my-orders lists; [value] is what the orders API takes.
 */
enum class OrderBy(val label: String, val value: String) {
    DATE_DESC("Newest first", "date_desc"),
    DATE_ASC("Oldest first", "date_asc"),
}
