package app.analytics2

/** How a buyer contacted the seller, as ContactClick reports it; [value] is the name sent. */
enum class ContactType(val value: String) { EMAIL("email"), PHONE("phone"), SMS("sms"), UNKNOWN("unknown") }
