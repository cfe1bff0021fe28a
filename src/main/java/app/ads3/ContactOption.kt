package app.ads3

/** One way to reach the advertiser, shown in [order]. */
data class ContactOption(
    val type: ContactType,
    val name: String,
    val label: String,
    val value: String?,
    val order: Int,
)
