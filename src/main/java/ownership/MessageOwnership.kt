package ownership

import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User

/** Whether a chat message is the signed-in user's own (app.interop.MiscHelpers picks the bubble style by it). */
object MessageOwnership {
    @JvmStatic
    fun isOwnMessage(message: Message, currentUser: User?): Boolean = currentUser != null && message.user.id == currentUser.id
}
