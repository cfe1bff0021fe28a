package app.orders2

/**
 * What a fee of an order pays for; an unknown value reads as [UNKNOWN].
 */
enum class FeeType(val value: String) {
    BUYER_PROTECTION_FEE("buyer_protection_fee"),
    SHIPPING_FEE("shipping_fee"),
    UNKNOWN("");

    companion object {
        fun fromValue(value: String?): FeeType = entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}
