/*
 * Page numbers for a paged result, with the page size limit and page count.
 */
package app.orders2

data class Pagination(
    val firstPage: Int,
    val previousPage: Int,
    val nextPage: Int,
    val lastPage: Int,
    val currentPage: Int,
    val limit: Int,
    val pageCount: Int
)
