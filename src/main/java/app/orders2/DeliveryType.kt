package app.orders2

/**
 * Which way an order's parcel travels; an unknown direction reads as [UNKNOWN].
 */
enum class DeliveryType(val value: String) {
    TO_BUYER("to_buyer"),
    TO_SELLER("to_seller"),
    UNKNOWN("");

    companion object {
        fun fromValue(value: String?): DeliveryType = entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}
