package app.ads3

/**
 * The kinds of contact option the API sends; anything else reads as UNKNOWN. The order is the one the
 * contact sheet (`app.clicks.OnClickDispatcher` 12) reads by ordinal: 1 location, 2 link, 3 e-mail,
 * 4 first-contact e-mail, 5 chat; the others give no item (phone and SMS come from the ad's phone).
 */
enum class ContactType(val value: String) {
    // Inferred from its callers: the API's names of the types.
    UNKNOWN(""),
    LOCATION("location"),
    LINK("link"),
    EMAIL("email"),
    FIRST_CONTACT_EMAIL("first_contact_email"),
    CHAT("chat"),
    PHONE("phone"),
    SMS("sms"),
}
