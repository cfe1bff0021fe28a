package app.ads3

/** The ad's contact block: a label, a description and the ways to reach the advertiser. */
data class ContactInfo(
    val label: String,
    val description: String,
    val members: List<ContactOption> = emptyList(),
)
