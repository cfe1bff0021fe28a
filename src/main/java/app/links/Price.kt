package app.links

/** An amount in forints with the text it is shown as ("1 000 Ft"). */
data class Price(
    @JvmField val formatted: String,
    @JvmField val amount: Int,
)
