package app.ads3

/** The kinds of contact option the API sends; anything else reads as UNKNOWN. */
enum class ContactType(val value: String) {
    EMAIL("email"),
    PHONE("phone"),
    SMS("sms"),
    UNKNOWN(""),
}
