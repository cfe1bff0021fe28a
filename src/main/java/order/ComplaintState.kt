package order

/**
 * The order states of an open complaint ([value] as the order API names it); [fromValue] gives
 * null for any other state.
 */
enum class ComplaintState(val value: String) {
    COMPLAINT_INITIATED("complaint_initiated");

    companion object {
        fun fromValue(value: String?): ComplaintState? = entries.firstOrNull { it.value == value }
    }
}
