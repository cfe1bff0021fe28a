package order

/**
 * Whether ordering or offering is open on an ad, as the order API's ad info names it ([value]);
 * no caller compares it with a fixed set, so the API's text is kept as it comes.
 */
data class OptionStatus(val value: String?) {
    companion object {
        fun fromValue(value: String?): OptionStatus = OptionStatus(value)
    }
}
