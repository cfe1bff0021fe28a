package app.orders2

/**
 * Whether a party of an order is a private person or a company; unknown values read as private.
 */
enum class UserType(val value: String) {
    PRIVATE("private"),
    COMPANY("company");

    companion object {
        fun fromValue(value: String?): UserType = entries.firstOrNull { it.value == value } ?: PRIVATE
    }
}
