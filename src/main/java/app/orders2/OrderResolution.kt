package app.orders2

/**
 * How an order ended, or [NONE] while it runs; an unknown value reads as [NONE].
 */
enum class OrderResolution(val value: String) {
    NONE(""),
    COMPLETED("completed"),
    CANCELLED("cancelled"),
    RETURNED("returned");

    companion object {
        fun fromValue(value: String?): OrderResolution = entries.firstOrNull { it.value == value } ?: NONE
    }
}
