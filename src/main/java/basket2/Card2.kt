package basket2

/**
 * The basket's total card price in forints, or null when the service gave none.
 */
data class Card2(
    val value: String?,
)
