package support

import app.drawing.ObjectHolder
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.User
import io.getstream.result.Result
import lookup.UserLookupHandler

/**
 * Missing from the first commit (the chat SDK's local mention lookup, R8-renamed): the members of the channel
 * [channelCid] other than the connected user, filtered by the mention query filter [queryFilter]
 * (app.drawing.ObjectHolder kind 21).
 */
class LocalUserLookup(
    private val client: ChatClient,
    private val channelCid: String,
    private val queryFilter: ObjectHolder,
) : UserLookupHandler {
    override suspend fun handleUserLookup(query: String): List<User> {
        val (type, id) = channelCid.split(":", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        val channel = (client.queryChannel(type, id).await() as? Result.Success)?.value ?: return emptyList()
        val currentUserId = client.clientState.user.value?.id
        val users = ArrayList(channel.members.map { it.user }.filter { it.id != currentUserId })
        @Suppress("UNCHECKED_CAST")
        return queryFilter.filter(query, users) as List<User>
    }
}
