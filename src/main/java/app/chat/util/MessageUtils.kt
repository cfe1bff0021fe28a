package app.chat.util

import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User

/** The chat's message helpers the bubbles call. */
object MessageUtils {
    /** Whether [currentUser] sent [message]; with no current user no message is theirs. */
    @JvmStatic
    fun isMine(message: Message, currentUser: User?): Boolean = currentUser != null && message.user.id == currentUser.id
}
