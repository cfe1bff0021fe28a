package userfilters

import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User

/**
 * R8's merged predicate over a message and the signed-in user (app.interop.MiscHelpers): kind 1 keeps
 * the user's own messages and the others' that are not shadowed.
 */
class UserMessagePredicate(private val currentUser: User?, private val kind: Int) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean {
        val message = value as Message
        return message.user.id == currentUser?.id || !message.shadowed
    }
}
