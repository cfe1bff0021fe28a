package app.orders2

/**
 * How an order's state is shown: waiting on the user, waiting on the other party, done or failed;
 * an unknown value reads as [INFO].
 */
enum class StateType(val value: String) {
    ACTION_NEEDED("action_needed"),
    INFO("info"),
    SUCCESS("success"),
    ERROR("error");

    companion object {
        fun fromValue(value: String?): StateType = entries.firstOrNull { it.value == value } ?: INFO
    }
}
