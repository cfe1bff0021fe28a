package predicates

import io.getstream.chat.android.models.Message

/**
 * R8's merged one-argument predicate as the chat list's latest-message lookup
 * (app.interop.MiscHelpers.findLatestMessage) uses it: kind 28 keeps a message that has a time (sent,
 * or created on this device), kind 29 tells a deleted message (that lookup drops them).
 */
class SharedPredicate(private val kind: Int) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean {
        val message = value as Message
        return when (kind) {
            28 -> message.createdAt != null || message.createdLocallyAt != null
            else -> message.deletedAt != null
        }
    }
}
