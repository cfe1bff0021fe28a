package options

/**
 * The search screen's advertiser filter ("f"), outside real estate:
 * private ("p") or company ("c") ads, the values the search parameters send for it.
 */
object FilterOptions {
    val keys = listOf("p", "c")
    val labels = listOf("Magánszemély", "Üzleti felhasználó")
}
