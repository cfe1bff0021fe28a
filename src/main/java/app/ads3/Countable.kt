package app.ads3

/** Ad counts by category key. */
data class Countable(val category: Map<String, Int>)
