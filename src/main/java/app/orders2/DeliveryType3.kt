package app.orders2

/**
 * Whether and how an ad can be bought with delivery: not at all, a delivery the seller can still
 * create or has created, or directly through a provider.
 */
enum class DeliveryType3 {
    NOT_AVAILABLE,
    CREATABLE,
    CREATED,
    DIRECT,
    TITAN,
    ;

    companion object {
        /** The API's text, in any case; an unknown or missing one reads as [NOT_AVAILABLE]. */
        fun fromValue(value: String?): DeliveryType3 = entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: NOT_AVAILABLE
    }
}
