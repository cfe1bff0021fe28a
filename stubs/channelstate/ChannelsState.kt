/*
 * Stand-in for the chat SDK's channel list state (its Compose UI is not served), under the name
 * app.util.AppUtils' channel list reads it by: whether the first page or a further page is loading,
 * whether the list has reached its end, the list's rows and the search query it was built for (as
 * the chat search's state builder hands them in).
 */
package channelstate

data class ChannelsState(
    val isLoading: Boolean,
    val isLoadingMore: Boolean,
    val endOfChannels: Boolean,
    val channelItems: List<Any?>,
    val searchQuery: Any?,
)
