package app.links

/**
 * An amount in forints ([value]) with the text it is shown as ([label], "1 000 Ft"), and for a
 * discounted price the former amount and text and the discount. The delivery screens read the
 * same two as [formatted] and [amount].
 */
data class Price @JvmOverloads constructor(
    @JvmField val label: String,
    @JvmField val value: Int,
    @JvmField val oldLabel: String? = null,
    @JvmField val oldValue: Int? = null,
    @JvmField val discount: String? = null,
) {
    @JvmField val formatted: String = label
    @JvmField val amount: Int = value
}
