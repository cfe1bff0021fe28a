package app.analytics2

/** How a buyer contacted the seller, as ContactClick reports it. */
enum class ContactType { EMAIL, PHONE, SMS, UNKNOWN }
