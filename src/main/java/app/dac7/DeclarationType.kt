package app.dac7

/**
 * Whether the seller declares as a private person or a company; [value] is its name in the DAC7 API.
 */
enum class DeclarationType(val value: String) {
    PRIVATE("private"),
    COMPANY("company"),
    UNKNOWN(""),
}
