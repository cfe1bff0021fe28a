package app.navigation2

/** The four order counters the main screen's toolbar badge sums (the first commit lacks the type). */
data class OrderCounts(val first: Int, val second: Int, val third: Int, val fourth: Int)
