/*
 * Mutes the given user when id is 0 and unmutes it for any other id, awaiting the chat client
 * call.
 */
package app.chat.sync

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.User

internal suspend fun userQueryCoroutine(id: Int, arg: User) {
    val userId = arg.id
    when (id) {
        0 -> {
            ChatClient.instance().muteUser(userId).await()
        }

        else -> {
            ChatClient.instance().unmuteUser(userId).await()
        }
    }
}
