package app.ads3

/**
 * The kinds of contact option the API sends, under the type names the older ad page's reader
 * (`AdReplyContactTypeConverter`) gives the same options; anything else reads as UNKNOWN. The order is
 * the one the contact sheet (`app.clicks.OnClickDispatcher` 12) reads by ordinal: 1 location, 2 link,
 * 3 e-mail, 4 first-contact e-mail, 5 chat; the others give no item (phone and SMS come from the ad's phone).
 */
enum class ContactType(val value: String) {
    // Inferred from the older ad page's reader of the same options: the API's names of the types.
    UNKNOWN(""),
    LOCATION("contact_location"),
    LINK("apply_link"),
    EMAIL("email"),
    FIRST_CONTACT_EMAIL("send_email"),
    CHAT("chat"),
    PHONE("phone"),
    SMS("sms"),
}
