package adlist

import app.ads3.AdItem
import app.ads3.Countable

/**
 * One page of a listing search: its ads, the page number and count, the pivot that pins the later
 * pages to this search, the number of hits and the result counters.
 */
data class AdListPage(
    val currentPage: Int,
    val ads: List<AdItem>,
    val pageCount: Int,
    val pivot: String?,
    val searchTotal: Int,
    val countable: Countable?,
)
