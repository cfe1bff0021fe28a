package order

/**
 * The order states while the parcel travels ([value] as the order API names it, the delivery
 * API's "in_progress"); [fromValue] gives null for any other state.
 */
enum class TransitState(val value: String) {
    // Inferred from its callers: the API's word for the state.
    IN_PROGRESS("in_progress");

    companion object {
        fun fromValue(value: String?): TransitState? = entries.firstOrNull { it.value == value }
    }
}
