/*
 * Mutes the given channel when id is 0 and unmutes it for any other id, suspending on await until
 * the chat client call completes.
 */
package app.chat.sync

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Channel

internal suspend fun channelWatchCoroutine(id: Int, arg: Channel) {
    val channelType = arg.type
    val channelId = arg.id
    when (id) {
        0 -> {
            ChatClient.instance().muteChannel(channelType, channelId).await()
        }

        else -> {
            ChatClient.instance().unmuteChannel(channelType, channelId).await()
        }
    }
}
