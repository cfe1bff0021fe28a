package app.offers

/**
 * The order offers the singleton component keeps between screens
 * (OrderOffersRepository fills it per ad after each fetch).
 */
class OffersCache {
    /** The offers of each ad, by the ad's list id, oldest update first. */
    val entries: MutableMap<Long, List<Any?>> = HashMap()

    /** When the last fetch stored its offers (epoch milliseconds); one time for all ads. */
    var lastUpdated: Long = 0L

    /** How long the stored offers are read instead of fetched again (milliseconds). */
    // Inferred from its callers: no file holds the value, so 60 s.
    val maxAgeMillis: Long = 60_000L
}
