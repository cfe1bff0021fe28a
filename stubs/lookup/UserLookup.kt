/*
 * Stand-in for the chat SDK's mention user lookup (no registry serves the SDK): the lookup a
 * composer asks for the users a typed "@query" may name (app.drawing.ObjectHolder kind 18 combines
 * the channel's members with the server's), and the server side of it.
 */
package lookup

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.User
import io.getstream.result.Result

/** Finds the users a mention query may name. */
interface UserLookupHandler {
    suspend fun handleUserLookup(query: String): List<User>
}

/**
 * The server's members of the channel [channelCid] ("type:id") whose name or id has a word
 * starting with the query, ignoring case (the SDK's autocomplete member query); none on failure.
 */
class RemoteUserLookup(private val client: ChatClient, private val channelCid: String) : UserLookupHandler {
    override suspend fun handleUserLookup(query: String): List<User> {
        val (type, id) = channelCid.split(":", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        val channel = (client.queryChannel(type, id).await() as? Result.Success)?.value ?: return emptyList()
        val needle = query.lowercase()
        return channel.members.map { it.user }.filter { user ->
            user.name.ifBlank { user.id }.lowercase().split(' ').any { it.startsWith(needle) }
        }
    }
}
