package messagefilters

import io.getstream.chat.android.models.Message

/**
 * R8's merged message predicate of the latest-message lookup (app.interop.MiscHelpers): kind 0 keeps
 * a message that was not sent silently, kind 1 a regular or a system message.
 */
class MessagePredicate(private val kind: Int) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean {
        val message = value as Message
        return when (kind) {
            0 -> !message.silent
            else -> message.type == "regular" || message.type == "system"
        }
    }
}
