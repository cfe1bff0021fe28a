/*
 * Pairs an integer code with a list of messages as a value: two instances are equal, and hash
 * alike, when the codes match and the lists hold equal elements in order.
 */
package app.chat3

class ChatErrorDetail(
    val code: Int,
    val messages: List<*>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatErrorDetail) return false
        if (code != other.code) return false
        if (messages != other.messages) return false
        return true
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + messages.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChatErrorDetail(code=$code, messages=$messages)"
    }


}
