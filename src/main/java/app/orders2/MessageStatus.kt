package app.orders2

/**
 * Where an offer stands as a message; [code] is its name in the API, an unknown one reads as
 * [RECEIVED_BY_USER].
 */
enum class MessageStatus(val code: String) {
    SENT_BY_USER("sent"),
    RECEIVED_BY_USER("received");

    companion object {
        fun fromValue(code: String?): MessageStatus = entries.firstOrNull { it.code == code } ?: RECEIVED_BY_USER
    }
}
