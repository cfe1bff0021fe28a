package messaging

/** The kind of ad an email to its seller is about, sent as `message_type`. */
enum class MessageType(val value: String) {
    REAL_ESTATE("real_estate"),
    SHOP("shop"),
    EMPTY(""),
}
