/*
 * Stand-in for the chat SDK's query requests under the names the app's copy of its API layer gives
 * them (no registry serves the SDK): one channel's query (ChannelQuery), a channel list's
 * (ChannelQueryRequest) and a thread list's (ThreadsQuery).
 */
package queries

data class ChannelQuery(
    val state: Boolean = true,
    val watch: Boolean = false,
    val presence: Boolean = false,
    val messages: Map<String, Any> = emptyMap(),
    val watchers: Map<String, Any> = emptyMap(),
    val members: Map<String, Any> = emptyMap(),
    val data: Map<String, Any> = emptyMap(),
)

class ChannelQueryRequest

class ThreadsQuery
