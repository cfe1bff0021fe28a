package basket2

/**
 * The basket's total card price as the service gives it (text), or null when it gave none.
 */
data class Card2(
    val value: String?,
)
